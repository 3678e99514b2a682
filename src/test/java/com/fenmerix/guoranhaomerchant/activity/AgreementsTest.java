/*
 * Checks that the agreement screens show what the server serves. From the login screen that is the
 * join agreement; from the welcome screen it is the service agreement as text and the privacy
 * policy as a web page. Texts are matched only by their start, since the full bodies come from the
 * server's seed data.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The join agreement; the user service agreement and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void joinAgreementFromTheLoginScreenShowsTheServersText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_grh_xy).performClick();
        // Robolectric records a started activity without launching it, so the recorded intent is
        // built into the screen by hand.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        // The content comes from a request made after setup, so the test waits for it before
        // checking the title as well.
        ServerRule.await(() -> text(agreement, R.id.tv_content).startsWith("一、商户提交申请后"));
        assertEquals("商户加盟协议", text(agreement, R.id.tv_title));
    }

    @Test
    public void serviceAgreementTextAndPrivacyPageFromTheFirstLaunchPanel() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_policy1).performClick();
        SafetyDescActivity service = Robolectric.buildActivity(SafetyDescActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ServerRule.await(() -> text(service, R.id.tv_content).startsWith("用户服务协议"));

        welcome.findViewById(R.id.tv_policy2).performClick();
        SafetyDescActivity privacy = Robolectric.buildActivity(SafetyDescActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        WebView page = privacy.findViewById(R.id.wb);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Robolectric's WebView loads nothing, so the recorded URL is fetched directly to check
        // that the server answers 200 with an HTML page.
        String url = shadowOf(page).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
    }
}
