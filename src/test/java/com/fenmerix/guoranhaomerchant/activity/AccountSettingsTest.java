/*
 * Runs against the server, which is reset to its seed state before each test, and moves between
 * screens by hand. A click records a started intent, and open checks its target class and builds
 * that activity. Logins go through the real login form, so the agreement box is ticked first. The
 * password test proves the change by the server's answers to the old and new passwords at the next
 * login. The logout test proves it by restoring the old token and letting the welcome screen try
 * it.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the login password, and log out. Both from the "my" tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns right after the click without waiting, so a caller can either await isFinishing for
     * success or wait for an error toast.
     */
    private static LoginActivity tryLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_agree).performClick();
        ((EditText) login.findViewById(R.id.et_account_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText(password);
        login.findViewById(R.id.bt_account_login).performClick();
        return login;
    }

    /** Logs in and opens the "my" tab of the main screen. */
    private static MainActivity logInToMyTab(String password) {
        LoginActivity login = tryLogin(password);
        ServerRule.await(login::isFinishing);
        MainActivity main = open(MainActivity.class, login);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        ServerRule.idle(100);
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity removes the recorded intent, so each started screen is opened
        // once. Asserting the class makes a wrong navigation fail here rather than later as a
        // missing view.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void newLoginPasswordWorksAtTheNextLoginAndTheOldOneNoLonger() {
        MainActivity main = logInToMyTab("123456");
        main.findViewById(R.id.ll_my_pwd).performClick();
        SettingToPwdActivity settings = open(SettingToPwdActivity.class, main);
        settings.findViewById(R.id.ll_to_login).performClick();
        ChangePwdActivity change = open(ChangePwdActivity.class, settings);
        ((EditText) change.findViewById(R.id.et_my_change_pwd_old)).setText("111111");
        ((EditText) change.findViewById(R.id.et_my_change_pwd_new)).setText("654321");
        ((EditText) change.findViewById(R.id.et_my_change_pwd_new_confirm)).setText("654321");
        change.findViewById(R.id.rl_my_confirm).performClick();
        // The wrong old password must be refused with the server's toast while the screen stays
        // open. Then only the old-password field is corrected and confirm is clicked again.
        ServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.et_my_change_pwd_old)).setText("123456");
        change.findViewById(R.id.rl_my_confirm).performClick();

        ServerRule.await(change::isFinishing);
        // A successful change also finishes the main screen and starts the login screen, so the
        // session ends with the change.
        assertTrue(main.isFinishing());
        open(LoginActivity.class, change);
        LoginActivity old = tryLogin("123456");
        ServerRule.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        logInToMyTab("654321");
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoginScreen() {
        MainActivity main = logInToMyTab("123456");
        // The token is kept before logout so that it can be stored again afterwards.
        String token = SPUtil.getString("token_id");
        main.findViewById(R.id.ll_my_system_setting).performClick();
        SystemSettingActivity settings = open(SystemSettingActivity.class, main);
        settings.findViewById(R.id.tv_logout).performClick();

        ServerRule.await(settings::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtil.getString("token_id"));
        open(LoginActivity.class, settings);

        // the server no longer knows the token: an auto-login with it brings no user
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", token);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waiting until the welcome screen starts another screen means its start-up handling of
        // the restored token has ended before the user model is checked.
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertNull(App.userDataModel);
    }
}
