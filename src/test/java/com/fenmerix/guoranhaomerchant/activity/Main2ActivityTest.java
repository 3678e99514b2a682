/*
 * Reaches the older main screen through LoginUtil.accountLogin. The tests cover accepting a new
 * order, the my tab's day figures and shop closing, editing the store with a cropped photo, and
 * the update offer. Every activity is built through open, which keeps its controller so that
 * closeScreens can end it after the test. Views are found by visible text, and waits go through
 * ServerRule so that server replies are handled on the main looper. Tests that change
 * MerchantServer's clock or published version do so at their start, and the clock is put back in a
 * finally block.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreDetail2Activity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen, which the old login path (LoginUtil) opens after a login. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The screens opened, closed after each test so that none stays to hear the next tests. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        // The idle lets pending main-looper work run before the screens are torn down.
        ServerRule.idle(200);
        for (ActivityController<?> screen : OPENED) {
            // setup left each screen resumed, so pause, stop and destroy walk it down in lifecycle
            // order.
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Test
    public void passwordLoginOpensItOnTheNewOrdersWhichCanBeAccepted() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The helper is called directly with the login screen as context, so the form and its
        // agreement box are not used.
        LoginUtil.accountLogin(login, "13800138000", "654321");
        ServerRule.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity leaves the recorded intent in place, unlike
        // getNextStartedActivity, so the later read still finds it.
        assertNull(shadowOf(login).peekNextStartedActivity());

        LoginUtil.accountLogin(login, "13800138000", "123456");
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("鲜果小铺", App.userDataModel.getFirmInfo().getFirmName());

        Main2Activity main = open(Main2Activity.class, next);
        RecyclerView orders = main.findViewById(R.id.rv_order);
        // The wait needs the adapter, its three orders and a bound holder at position 0, because
        // the accept button is clicked on that holder's view.
        ServerRule.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3
                && orders.findViewHolderForAdapterPosition(0) != null);
        ServerRule.await(() -> "新订单(3)".equals(text(main, R.id.tv_new)));

        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yes).performClick();
        ServerRule.await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting moves the order out of the new list: the distribution tab reads 4 and the list
        // drops from 3 items to 2.
        ServerRule.await(() -> "待配送/自提(4)".equals(text(main, R.id.tv_distribute)));
        assertEquals(2, orders.getAdapter().getItemCount());
    }

    @Test
    public void myTabShowsTheDaysTurnoverAndClosesTheShopWithTheSmsCode() {
        // The server clock is fixed so that the day's turnover and order count come from a known
        // set of seeded orders. Restoring the system clock in finally keeps later tests on real
        // time.
        MerchantServer.clock = Clock.fixed(Instant.parse("2026-12-17T04:00:00Z"), ZoneId.of("Asia/Shanghai"));
        try {
            Main2Activity main = loggedIn();
            ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
            ServerRule.idle(50);
            ServerRule.await(() -> "111.33".equals(text(main, R.id.tv_my_turnover_today)));
            assertEquals("3", text(main, R.id.tv_my_order_today));
            assertEquals("营业中", text(main, R.id.tv_my_open_state));

            // Toggling the open switch opens a popup keypad. Each digit of the code the server
            // printed is tapped on it by label, after which the state shows the resting text and
            // shop_status becomes 3.
            main.findViewById(R.id.sv_state_enable).performClick();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            ServerRule.await(() -> app.getLatestPopupWindow() != null);
            View keyboard = app.getLatestPopupWindow().getContentView().findViewById(R.id.Keyboard_pay);
            for (char digit : ServerRule.smsCode("13800138000").toCharArray()) {
                byText(keyboard, String.valueOf(digit)).performClick();
            }
            ServerRule.await(() -> "休息中".equals(text(main, R.id.tv_my_open_state)));
            assertEquals("3", SPUtil.getString("shop_status"));
        } finally {
            MerchantServer.clock = Clock.systemDefaultZone();
        }
    }

    @Test
    public void storeInfoIsEditedWithACroppedPhotoFromTheMyTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = loggedIn();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        ServerRule.idle(50);
        main.findViewById(R.id.ll_edit_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetail2Activity.class.getName(), next.getComponent().getClassName());
        StoreDetail2Activity store = open(StoreDetail2Activity.class, next);
        EditText name = store.findViewById(R.id.et_shop_name);
        assertEquals("鲜果小铺", name.getText().toString());
        name.setText("鲜果大铺");
        byText(store.getWindow().getDecorView(), "保存").performClick();
        ServerRule.idle(100);
        // The first save has a new name but no shop photo, and it is refused with a toast asking
        // for one.
        assertEquals("请选择门店照片", ShadowToast.getTextOfLatestToast());

        store.findViewById(R.id.iv_selected_shop).performClick();
        ShadowActivity screen = shadowOf(store);
        // The photo takes two activity results. The picker started for a result is built and run
        // until it finishes, and feeding its result back makes the store screen start the crop
        // screen for a result.
        Intent album = screen.getNextStartedActivityForResult().intent;
        ActivityController<ImageGridActivity> picker = Robolectric.buildActivity(ImageGridActivity.class, album).setup();
        ServerRule.await(() -> picker.get().isFinishing());
        screen.receiveResult(album, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop screen is never built; a small temporary file's path is returned directly to
        // the store screen as the crop result.
        File cropped = File.createTempFile("crop", ".jpg");
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> out = new ArrayList<>();
        out.add(cropped.getPath());
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", out));

        byText(store.getWindow().getDecorView(), "保存").performClick();
        ServerRule.await(store::isFinishing);
        assertEquals("信息编辑成功", ShadowToast.getTextOfLatestToast());
        // After the accepted save, the stored shop name follows the edit.
        assertEquals("鲜果大铺", SPUtil.getString("shop_name"));
    }

    @Test
    public void aNewerVersionIsOfferedAndAPackageNotSignedLikeTheAppIsNotInstalled() {
        // Publishing 1.1 on the server makes the main screen's update check offer it. Mounted
        // external storage and the storage permissions let the download reach its check.
        MerchantServer.publishVersion("1.1", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = loggedIn();
        // The wait needs an AlertDialog with the now button, which tells the offer apart from
        // other dialogs.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.now) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.1", ((TextView) offer.findViewById(R.id.number)).getText().toString());
        offer.findViewById(R.id.now).performClick();
        // The package's signature does not match the app's, so the install is refused with a toast
        // and no installer screen is started.
        ServerRule.await(() -> "更新包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Logged in on the old login path: the older main screen, on its order tab. */
    private static Main2Activity loggedIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginUtil.accountLogin(login, "13800138000", "123456");
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The wait above only peeks, so the intent is still there when it is taken here.
        return open(Main2Activity.class, shadowOf(login).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static View byText(View root, String text) {
        // isShown limits matches to views on screen with every ancestor visible, so a hidden copy
        // of a label is skipped; the first match in depth-first order wins.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Main2Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
