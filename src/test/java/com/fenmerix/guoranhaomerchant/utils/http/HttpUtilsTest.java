/*
 * Tests how HttpUtils reacts to two server answers: a rejected session and status 300001. In the
 * first test, a login_auto request with an expired token from an open screen must finish that
 * screen, start LoginActivity, and reach only the callback's onFinish. In the second, a forced
 * version is published and the old main screen is opened with a hand-built login. Its requests
 * then raise the upgrade dialog, and pressing "now" downloads the package and opens it for install
 * through the FileProvider.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.AboutUsActivity;
import com.fenmerix.guoranhaomerchant.activity.LoginActivity;
import com.fenmerix.guoranhaomerchant.activity.Main2Activity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Re-login on a rejected session; the forced upgrade on statusCode 300001. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void rejectedSessionSendsTheScreenBackToLogin() {
        Activity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Records the order of the callbacks; final so that the anonymous callback can add to it.
        final List<String> calls = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("method", "login_auto");
        // A token the server does not accept, so the session is rejected.
        map.put("tokenId", "expired");
        new HttpUtils(screen).request(map, new RequestCallback<String>() {
            public void onStart(int what) {
            }

            public void onSucceed(String json, String status, String data) {
                calls.add("succeed");
            }

            public void onFailed(int what, Response<String> response) {
                calls.add("failed");
            }

            public void onFinish(int what) {
                calls.add("finish");
            }
        });

        // onFinish is awaited because it is the last callback to run.
        ServerRule.await(() -> calls.contains("finish"));
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Neither onSucceed nor onFailed ran: HttpUtils handles the rejection itself and reports
        // only the finish.
        assertEquals("[finish]", calls.toString());
    }

    @Test
    public void forcedVersionMakesTheOldMainScreenDownloadAndInstallIt() throws Exception {
        MerchantServer.publishVersion("1.1", true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting storage permissions lets the download write without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the fields the main screen needs are set: a token, the firm id and an empty account
        // object.
        App.userDataModel = new Gson().fromJson("{\"tokenId\":\"t\",\"firmInfo\":{\"id\":\"1001\"},\"account\":{}}", UserDataModel.class);
        // Stored to match the firm id in the model above.
        SPUtil.put("firmId", "1001");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();

        // the order tab's requests come back 300001: the upgrade dialog, with "now" only
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().startsWith("接口版本过低"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the version number that was published above.
        assertEquals("1.1", ((TextView) dialog.findViewById(R.id.number)).getText().toString());
        dialog.findViewById(R.id.now).performClick();

        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity
        // call below still receives it.
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is passed as a content Uri of the app's FileProvider, not as a file path.
        assertEquals("com.fenmerix.guoranhaomerchant.Fileprovider", install.getData().getAuthority());
        File apk = new File(main.getExternalFilesDir(null), "grh_shopV1.1.apk");
        // The saved package must match, byte for byte, the build's resource package, which is what
        // the server returned for the download.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/resources.ap_")), Files.readAllBytes(apk.toPath()));
    }
}
