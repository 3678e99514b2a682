/*
 * Robolectric tests of WelcomeActivity's start-up paths. On a first launch, the consent panel is
 * shown; agreeing starts LoginActivity and cancelling finishes without remembering the choice.
 * With isFirstSafety false and a saved token, a token that the server accepts leads to
 * MainActivity with the firm id stored. A refused token still reaches MainActivity, using the user
 * JSON saved at the last login, whose three tabs are then checked against their fragments.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.fragment.MerchantManagerFragment;
import com.fenmerix.guoranhaomerchant.fragment.MyFragment;
import com.fenmerix.guoranhaomerchant.fragment.OrderFragment;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent panel on first launch; auto-login with the saved token (valid or refused). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void agreeOnFirstLaunchGoesOnToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No isFirstSafety value is stored yet, so the panel is visible.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll_first).getVisibility());

        welcome.findViewById(R.id.btn_agg).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // the start-up request for the system constants keeps the feedback contact
        ServerRule.await(() -> "400-800-1234".equals(SPUtil.getString("feedback_method")));
    }

    @Test
    public void cancelClosesAndThePanelShowsAgainAtTheNextLaunch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_can).performClick();
        assertTrue(welcome.isFinishing());

        // A second launch shows the panel again, so cancelling did not store consent.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_first).getVisibility());
    }

    @Test
    public void savedTokenLogsInAutomaticallyAndOpensTheMainScreen() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The successful auto-login saves the firm id returned for this account.
        assertEquals("1001", SPUtil.getString("firmId"));
    }

    @Test
    public void refusedTokenOpensTheMainScreenWithTheUserStoredAtTheLastLogin() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", "expired");
        SPUtil.put("user_data", "{\"tokenId\":\"expired\",\"firmInfo\":{\"id\":\"1001\",\"firmName\":\"鲜果小铺\"},"
                + "\"account\":{\"enchashmentPwd\":\"\"}}");
        // Clearing the in-memory user and running Application.onCreate again makes the app load
        // the user from the saved user_data JSON, as on a cold start.
        App.userDataModel = null;
        RuntimeEnvironment.getApplication().onCreate(); // the app starts again
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The firm id comes from the saved JSON, since the server refused the token.
        assertEquals("1001", App.userDataModel.getFirmInfo().getId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        Class<?>[] fragments = {OrderFragment.class, MerchantManagerFragment.class, MyFragment.class};
        // Tabs 0 to 2 map to the order, merchant manager and My fragments in that order; the idle
        // after each click lets the fragment transaction commit before fl_content is inspected.
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i).performClick();
            ServerRule.idle(300);
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_content)));
        }
    }
}
