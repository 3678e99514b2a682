/*
 * Robolectric tests of the scanner opened from MainActivity's order tab. scannerFromOrderTab
 * builds MainActivity, taps its scan icon and builds QRLoginActivity from the started intent.
 * scanFromOrderTab feeds a decoded text to the camera view and returns the intent the scanner then
 * starts, and confirmPage builds the WATM confirmation screen from it. The decoded text decides
 * the target: an AES-encrypted, Base64-encoded order number opens the order details, a JSON
 * machine code with NAME PWD or PUP opens the login or pickup confirmation, and a refused UUID
 * opens nothing.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.activity.order.OrderDetailsActivity;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A customer's order code, WATM login and WATM pickup, scanned from the order tab. */
@RunWith(RobolectricTestRunner.class)
public class QRLoginActivityTest {
    /** The seed machine's IMEI and the code it shows now (stubs/server/seed.json "watms"). */
    private static final String IMEI = "865123040012345";
    /**
     * A machine code with this IMEI but another UUID is refused, so this UUID is the one that must
     * match for a scan to proceed.
     */
    private static final String UUID = "5f0c1a2e-watm-login";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedIn() {
        SPUtil.put("firmId", "1001");
        // Camera permission is granted up front so the scanner never stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningACustomersOrderCodeOpensThatOrder() throws Exception {
        // The code is built as the scanner expects it: AES in ECB mode with PKCS5 padding under a
        // 16-byte key, so AES-128. The 12-byte order number pads to one 16-byte block, which
        // NO_WRAP Base64 encodes as 24 characters on a single line.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("grzTwpjaKoHyq273".getBytes(StandardCharsets.UTF_8), "AES"));
        String code = Base64.encodeToString(aes.doFinal("202612160004".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        Intent open = scanFromOrderTab(code);
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        TextView orderCode = details.findViewById(R.id.tv_order_code);
        ServerRule.await(() -> "202612160004".equals(orderCode.getText().toString()));
    }

    @Test
    public void scanningAWatmLogsInToItAfterConfirming() {
        // NAME PWD selects the login confirmation, whose description reads as a WATM login.
        QRActivity confirm = confirmPage("{\"NAME\":\"PWD\",\"IMEI\":\"" + IMEI + "\",\"UUID\":\"" + UUID + "\"}");
        assertEquals("即将登录WATM售货机", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());

        confirm.findViewById(R.id.watm_login).performClick();
        ServerRule.await(confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAWatmPickUpHandsOutTheOrder() {
        // NAME PUP selects the pickup confirmation, which relabels the same watm_login button as a
        // pickup confirmation.
        QRActivity confirm = confirmPage("{\"NAME\":\"PUP\",\"IMEI\":\"" + IMEI + "\",\"UUID\":\"" + UUID + "\"}");
        assertEquals("确认提货", ((TextView) confirm.findViewById(R.id.watm_login)).getText().toString());

        confirm.findViewById(R.id.watm_login).performClick();
        // Confirming finishes the page and leaves the dispensing toast as the latest one.
        ServerRule.await(confirm::isFinishing);
        assertEquals("即将出货，请稍后......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaleMachineCodeOpensNothingAndScanningGoesOn() {
        QRLoginActivity scanner = scannerFromOrderTab();
        ZXingView camera = scanner.findViewById(R.id.zxingview);
        // The refused UUID only shows the not-this-store-or-expired toast and starts nothing. The
        // scanner keeps decoding, as the following valid code proves.
        camera.onDecoded("{\"NAME\":\"PWD\",\"IMEI\":\"" + IMEI + "\",\"UUID\":\"used-before\"}");
        ServerRule.await(() -> "该售货机不属于本店或二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(scanner).peekNextStartedActivity());

        camera.onDecoded("{\"NAME\":\"PWD\",\"IMEI\":\"" + IMEI + "\",\"UUID\":\"" + UUID + "\"}");
        ServerRule.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
    }

    private static QRActivity confirmPage(String code) {
        Intent next = scanFromOrderTab(code);
        assertEquals(QRActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QRActivity.class, next).setup().get();
    }

    /** Main → order tab → scan icon → the camera decodes the text → the page the scan opens. */
    private static Intent scanFromOrderTab(String code) {
        QRLoginActivity scanner = scannerFromOrderTab();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onDecoded(code);
        ServerRule.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        // Consuming the intent here leaves the scanner's queue empty for later checks.
        return shadowOf(scanner).getNextStartedActivity();
    }

    private static QRLoginActivity scannerFromOrderTab() {
        // MainActivity opens on the order tab, where the scan icon iv_scan lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(QRLoginActivity.class, scan).setup().get();
    }
}
