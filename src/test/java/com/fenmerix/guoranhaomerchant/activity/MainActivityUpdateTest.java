/*
 * Robolectric tests of the update prompt that MainActivity shows at launch. Each test publishes
 * version 1.1 through MerchantServer, either optional or forced, and builds MainActivity. It then
 * uses awaitUpdateDialog to poll until the update dialog is showing, and drives its buttons. The
 * @Before step stores a logged-in firm 1001 in both App.userDataModel and SPUtil, so every test
 * starts as a signed-in shop.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update offered at launch, optional or forced, and the download of the package. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedIn() {
        // Gson fills only the token, the firm id and an empty account object; every other field of
        // UserDataModel keeps its default.
        App.userDataModel = new Gson().fromJson("{\"tokenId\":\"t\",\"firmInfo\":{\"id\":\"1001\"},\"account\":{}}", UserDataModel.class);
        SPUtil.put("firmId", "1001");
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndRefusesOneNotSignedLikeTheApp() {
        MerchantServer.publishVersion("1.1", false);
        // Mounted storage plus both storage permissions let the download start at once instead of
        // raising a permission request, which the refused-storage test below relies on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = awaitUpdateDialog();
        assertEquals("新版本 1.1", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Tapping the now button starts the download; the test then polls for the failure toast
        // rather than sleeping.
        dialog.findViewById(R.id.now).performClick();

        // the stand-in hands out the unsigned package of this build: deleted, never installed
        ServerRule.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The file name joins the published version into grh_shopV1.1.apk. Its absence, together
        // with no started activity, shows that the package was removed and nothing was opened to
        // install it.
        assertFalse(new File(main.getExternalFilesDir(null), "grh_shopV1.1.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateOffersOnlyToUpgradeOrExit() {
        MerchantServer.publishVersion("1.1", true);
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = awaitUpdateDialog();
        // In forced mode the later button carries the exit label instead of a postpone label.
        assertEquals("退出", ((Button) dialog.findViewById(R.id.later)).getText().toString());
        // Back must not dismiss a forced dialog, so it is still showing afterwards.
        dialog.onBackPressed();
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void forcedUpdateComesBackWhenStorageIsRefused() {
        MerchantServer.publishVersion("1.1", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = awaitUpdateDialog();
        dialog.findViewById(R.id.now).performClick();
        // No storage permission was granted in this test, so tapping now makes the activity
        // request it; the recorded request supplies the code and permission names to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both results are denied; the forced update dialog must then be on screen again.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static AlertDialog awaitUpdateDialog() {
        // Checking for R.id.now tells the update dialog apart from any other AlertDialog that may
        // be the latest one.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.now) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
