/*
 * Starts DownAPKService with a package URL, then runs the main looper one task at a time until the
 * service stops itself, keeping the notification text seen along the way. It then expects that the
 * notification has been cancelled, that no install activity was started, and that the downloaded
 * file is gone from external storage.
 */
package com.fenmerix.guoranhaomerchant.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fenmerix.guoranhaomerchant.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background download of the package with its notification. */
@RunWith(RobolectricTestRunner.class)
public class DownAPKServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void downloadsWithANotificationAndDropsAPackageNotSignedLikeTheApp() throws Exception {
        MerchantServer.publishVersion("1.1", false);
        // The service writes under external storage, which Robolectric reports as unmounted unless
        // told otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownAPKService.class)
                .putExtra("APK_url", "https://api.example/download/grh_shop_1.1.apk");
        // create() runs onCreate, and startCommand(0, 1) passes the intent to onStartCommand with
        // flags 0 and start id 1.
        DownAPKService service = Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1).get();

        // the download's callbacks, one at a time: the notification is up while it runs
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Keeps the last text seen, so it still holds the download's text after the notification
        // has been cancelled.
        String shown = null;
        // A 10 second deadline makes the test fail instead of hanging if the service never stops
        // itself.
        long end = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service).isStoppedBySelf()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!shadowOf(notifications).getAllNotifications().isEmpty()) {
                shown = shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
            }
            // While the looper is idle, a short sleep lets the download thread post its next
            // callback; otherwise exactly one task runs, so the notification can be read between
            // callbacks.
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        assertEquals("正在下载,请稍后...", shown);
        // the stand-in hands out the unsigned package of this build: it is deleted, not installed
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GRhMerchant/grh_shop_1.1.apk").exists());
    }
}
