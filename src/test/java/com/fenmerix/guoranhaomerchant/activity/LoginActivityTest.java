/*
 * Each test opens a fresh login screen against the seeded account and ticks the agreement once; a
 * second click on the same box unticks it. Success is judged by assertLoggedInToMain, which waits
 * for the screen to finish and then checks the started screen and the values saved in preferences.
 * Failure is judged by the latest toast while the screen stays open.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.widget.EditText;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log in with mobile and password, or log in with mobile and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private LoginActivity openLoginAndAgree() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_agree).performClick();
        return login;
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static void assertLoggedInToMain(LoginActivity login) {
        ServerRule.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SPUtil.getString("firmId"));
        // The stored token must equal the one held by App.userDataModel, which ties the saved
        // session to the logged-in user; firmId and shop_name match the seeded shop.
        assertEquals(App.userDataModel.getTokenId(), SPUtil.getString("token_id"));
        assertEquals("鲜果小铺", SPUtil.getString("shop_name"));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndOpensMainWithTheRightOne() {
        LoginActivity login = openLoginAndAgree();
        type(login, R.id.et_account_phone, "13800138000");
        type(login, R.id.et_account_pwd, "654321");
        login.findViewById(R.id.bt_account_login).performClick();
        ServerRule.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // The same screen is retried after the refused attempt, so a failed login must leave the
        // form usable.
        type(login, R.id.et_account_pwd, "123456");
        login.findViewById(R.id.bt_account_login).performClick();
        assertLoggedInToMain(login);
    }

    @Test
    public void noTabLogsInUnlessTheAgreementIsTicked() {
        LoginActivity login = openLoginAndAgree();
        login.findViewById(R.id.iv_agree).performClick(); // ticked, then unticked
        type(login, R.id.et_account_phone, "13800138000");
        type(login, R.id.et_account_pwd, "123456");
        login.findViewById(R.id.bt_account_login).performClick();
        ServerRule.idle(50);
        assertEquals("同意相关隐私政策才可登录", ShadowToast.getTextOfLatestToast());
        // Resetting clears the first toast, so the next assertion passes only if the SMS-login
        // button shows the same refusal itself.
        ShadowToast.reset();
        login.findViewById(R.id.bt_dynamic_login).performClick();
        ServerRule.idle(300);
        assertEquals("同意相关隐私政策才可登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        LoginActivity login = openLoginAndAgree();
        type(login, R.id.et_dynamic_phone, "13800138000");
        login.findViewById(R.id.tv_sms_code).performClick();
        // The code is taken from the server's printed message rather than fixed in the test. The
        // toast wait then confirms that the app saw the request succeed.
        String code = ServerRule.smsCode("13800138000");
        ServerRule.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_dymic_sms_code, code);
        login.findViewById(R.id.bt_dynamic_login).performClick();
        assertLoggedInToMain(login);
    }
}
