/*
 * Drives the merchant app's "my" tab under Robolectric against MerchantServer, checking the tab's
 * figures, the shop open switch and each screen its rows open. openMyTab logs in with a saved
 * session token and lets the welcome screen start the main screen. It then switches to the third
 * tab and keeps that tab's root view in a field that every test reads. Tests tap rows through
 * open, which takes the intent the main activity started and builds that screen, then wait through
 * ServerRule for replies before asserting. The click and find helpers locate views by their shown
 * text rather than by id.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.AboutUsActivity;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.activity.OfflinePayActivity;
import com.fenmerix.guoranhaomerchant.activity.PostFeeSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.SystemSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.activity.business.BusinessDataActivity;
import com.fenmerix.guoranhaomerchant.activity.business.BusinessDetailDataActivity;
import com.fenmerix.guoranhaomerchant.activity.business.TimeSelectActivity;
import com.fenmerix.guoranhaomerchant.activity.wallet.MyWalletActivity;
import com.fenmerix.guoranhaomerchant.activity.store.StoreDetailActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab (fragment/MyFragment) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A controller rather than the bare activity, so a test can later drive the main screen's
     * lifecycle with pause and resume.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of the fragment in fl_content once the third tab is chosen; open and every test
     * read it.
     */
    private View tab;

    /** Logged in with the saved token, the main screen open on its third tab, on the seed's last day. */
    @Before
    public void openMyTab() {
        // Pins the server's clock to one instant in the Asia/Shanghai zone, so "today" and
        // "yesterday" in the turnover figures and the seeded record dates stay fixed; systemClock
        // restores it after each test.
        MerchantServer.clock = Clock.fixed(Instant.parse("2026-12-17T04:00:00Z"), ZoneId.of("Asia/Shanghai"));
        SPUtil.put("isFirstSafety", false);
        // The token comes from a session opened directly on the server for the seeded merchant
        // number, so the welcome screen has a saved login to continue with.
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen does not start the next screen at once, so the test waits for a
        // queued start; peek leaves the intent in place for the get that follows.
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Built from the intent the welcome screen started, so any extras it put there reach
        // MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        RadioGroup tabs = main.get().findViewById(R.id.rg_main);
        // Child index 2 of rg_main is the tab under test; the fragment swap gets 50 ms of idle
        // time before its view is looked up.
        tabs.getChildAt(2).performClick();
        ServerRule.idle(50);
        // Read after the swap, so this is the view of the fragment now in fl_content, not the one
        // shown at start.
        tab = main.get().getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    @After
    public void systemClock() {
        // MerchantServer.clock is static, so without this reset later tests would keep running at
        // the fixed instant.
        MerchantServer.clock = Clock.systemDefaultZone();
    }

    @Test
    public void todaysAndYesterdaysTurnoverAndTheBalance() {
        TextView today = tab.findViewById(R.id.tv_my_turnover_today);
        // The turnover arrives with a server reply, so only this field is waited for; the
        // remaining fields are asserted at once and must be set by the time it is.
        ServerRule.await(() -> "111.33".equals(today.getText().toString()));
        assertEquals("3", text(tab, R.id.tv_my_order_today));
        assertEquals("11.24%", text(tab, R.id.tv_my_profit_today));
        assertEquals("100.08", text(tab, R.id.tv_my_turnover_yesterday));
        assertEquals("3", text(tab, R.id.tv_my_order_yesterday));
        assertEquals("19.44%", text(tab, R.id.tv_my_profit_yesterday));
        // The wallet row hands the balance to MyWalletActivity as the amountMoney string extra,
        // which is checked in place of a visible field.
        tab.findViewById(R.id.ll_my_wallet).performClick();
        Intent wallet = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("1280.50", wallet.getStringExtra("amountMoney"));
    }

    @Test
    public void closingTheShopTakesTheSmsCodeAndOpeningDoesNot() {
        assertEquals("营业中", text(tab, R.id.tv_my_open_state));
        // Closing goes through the code pop-up: type enters the code the server sent to the
        // merchant number, and the label and the saved shop_status ("3" when closed) change only
        // after the code is accepted.
        tab.findViewById(R.id.sv_state_enable).performClick();
        type(ServerRule.smsCode("13800138000"));
        ServerRule.await(() -> "休息中".equals(text(tab, R.id.tv_my_open_state)));
        assertEquals("3", SPUtil.getString("shop_status"));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());

        // Tapping the switch again reopens the shop with no code pop-up, and shop_status goes back
        // to "1".
        tab.findViewById(R.id.sv_state_enable).performClick();
        ServerRule.await(() -> "营业中".equals(text(tab, R.id.tv_my_open_state)));
        assertEquals("1", SPUtil.getString("shop_status"));
    }

    @Test
    public void aWrongSmsCodeLeavesTheShopOpen() {
        tab.findViewById(R.id.sv_state_enable).performClick();
        // Builds a code of the same length that differs in every digit: each digit d becomes (d +
        // 1) mod 10, so 9 wraps to 0 and a code 4839 turns into 5940.
        StringBuilder wrong = new StringBuilder();
        for (char digit : ServerRule.smsCode("13800138000").toCharArray()) {
            wrong.append((digit - '0' + 1) % 10);
        }
        type(wrong.toString());
        // A refused code gives no reply to wait on, so a fixed 500 ms of idle time lets any wrong
        // state change appear before the checks.
        ServerRule.idle(500);
        assertEquals("营业中", text(tab, R.id.tv_my_open_state));
        assertEquals("1", SPUtil.getString("shop_status"));
    }

    @Test
    public void turnoverRecordsOfADayRangeAndOneRecordsOrder() {
        BusinessDataActivity records = open(R.id.ll_my_open_data, BusinessDataActivity.class);
        // The records screen opens on a default range, whose total and order count are checked
        // before the range is changed.
        ServerRule.await(() -> "¥ 476.73".equals(text(records, R.id.tv_volume_value)));
        assertEquals("12", text(records, R.id.tv_order_count));

        // iv_action starts TimeSelectActivity for a result; the test builds that screen from the
        // started intent and later hands its result back with receiveResult, as the system would.
        records.findViewById(R.id.iv_action).performClick();
        Intent pick = shadowOf(records).getNextStartedActivity();
        TimeSelectActivity time = Robolectric.buildActivity(TimeSelectActivity.class, pick).setup().get();
        time.findViewById(R.id.ll_change).performClick(); // by day
        DatePicker days = time.findViewById(R.id.datePickerEnd);
        time.findViewById(R.id.tv_time_value).performClick();
        // DatePicker months are zero-based, so month 11 passed to updateDate is the twelfth month
        // that the end label then shows.
        days.updateDate(2026, 11, 16);
        time.findViewById(R.id.tv_time_value_to).performClick();
        assertEquals("2026年12月16日", text(time, R.id.tv_time_value_to));
        // The confirm button is found by its shown text; the result the time screen sets is what
        // receiveResult passes back to the records screen.
        click(time.getWindow().getDecorView(), "完成");
        shadowOf(records).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        ServerRule.await(() -> "¥ 100.08".equals(text(records, R.id.tv_volume_value)));
        assertEquals("3", text(records, R.id.tv_order_count));

        // The list has not been given a size in this test, so measuring and laying it out with
        // explicit bounds creates its view holders; without this
        // findViewHolderForAdapterPosition(1) would return null.
        RecyclerView list = records.findViewById(R.id.recyclerview_business_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Row 1 is the second record of the chosen range; tapping it starts
        // BusinessDetailDataActivity for that order, whose price, code, delivery type and two
        // goods lines are checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        BusinessDetailDataActivity detail = next(records, BusinessDetailDataActivity.class);
        ServerRule.await(() -> "+ ¥35.82".equals(text(detail, R.id.tv_business_detail_price)));
        assertEquals("周小姐", text(detail, R.id.tv_business_detail_customName));
        assertEquals("202612160005", text(detail, R.id.tv_business_detail_price_code));
        assertEquals("送货上门", text(detail, R.id.tv_business_detail_price_takeAwayNum));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview_goods)).getAdapter().getItemCount());
    }

    @Test
    public void editStoreInfoAndPhotoShowsOnTheTab() {
        // Camera and storage are granted up front so the photo chooser does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoreDetailActivity store = open(R.id.ll_edit_info, StoreDetailActivity.class);
        assertEquals("鲜果小铺", ((EditText) store.findViewById(R.id.et_shop_name)).getText().toString());

        store.findViewById(R.id.ll_selected_city).performClick();
        // Kept so the retry below can tell when a different dialog, the street picker, has opened.
        Dialog cities = ShadowDialog.getLatestDialog();
        pick(0, 0, 1); // 广东省 深圳市 福田区
        // the street picker opens once the county's streets have come
        ServerRule.await(() -> {
            // The click sits inside the condition, so the street row is tapped again on each check
            // until the latest dialog is no longer the city one.
            store.findViewById(R.id.ll_selected_steet).performClick();
            return ShadowDialog.getLatestDialog() != cities;
        });
        pick(1); // 园岭街道
        ((EditText) store.findViewById(R.id.et_shop_name)).setText("鲜果大铺");
        ((EditText) store.findViewById(R.id.et_address_desc)).setText("福华路 1 号");
        store.findViewById(R.id.iv_selected_shop).performClick();
        // Chooses the local album in the photo dialog; the 50 ms idle lets that choice settle
        // before saving.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地相册");
        ServerRule.idle(50);
        click(store.getWindow().getDecorView(), "保存");

        // Waiting for the edit screen to finish comes before reading the toast and the tab, which
        // reflect the saved edit.
        ServerRule.await(store::isFinishing);
        assertEquals("信息编辑成功", ShadowToast.getTextOfLatestToast());
        // Pauses and resumes the main screen, as happens when the edit screen closes over it,
        // before the tab's shop name is read.
        main.pause().resume();
        assertEquals("鲜果大铺", ((TextView) tab.findViewById(R.id.tv_shop_name)).getText().toString());
        // The face image is kept in SPUtil as an image URL from the server, under the fixture's
        // image prefix.
        assertTrue(SPUtil.getString("shop_face_img").startsWith("https://shop.example/img/"));
        // the next edit starts from what the server keeps
        StoreDetailActivity again = open(R.id.ll_edit_info, StoreDetailActivity.class);
        assertEquals("广东省深圳市福田区", ((TextView) again.findViewById(R.id.tv_selected_city)).getText().toString());
        assertEquals("园岭街道", ((TextView) again.findViewById(R.id.tv_selected_street)).getText().toString());
        assertEquals("福华路 1 号", ((EditText) again.findViewById(R.id.et_address_desc)).getText().toString());
    }

    @Test
    public void offlinePaymentCodeShowsTheServersImage() {
        OfflinePayActivity pay = open(R.id.ll_offline_pay, OfflinePayActivity.class);
        ImageView code = pay.findViewById(R.id.iv_pay);
        // the layout's placeholder is 96 px wide, the server's code 240
        ServerRule.await(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 240);
    }

    @Test
    public void deliveryFeeIsSavedAndShownNextTime() {
        PostFeeSettingActivity fee = open(R.id.ll_post_fee, PostFeeSettingActivity.class);
        EditText cost = fee.findViewById(R.id.et_money);
        EditText threshold = fee.findViewById(R.id.et_used_money);
        // Both fields are loaded from the server, so the cost is waited for; values come back as
        // decimals, so a typed 6 is shown as 6.0 on the next visit.
        ServerRule.await(() -> "5.0".equals(cost.getText().toString()));
        assertEquals("39.0", threshold.getText().toString());
        cost.setText("6");
        threshold.setText("49.5");
        fee.findViewById(R.id.tv_save).performClick();
        ServerRule.await(fee::isFinishing);
        assertEquals("运费设置成功", ShadowToast.getTextOfLatestToast());

        PostFeeSettingActivity again = open(R.id.ll_post_fee, PostFeeSettingActivity.class);
        EditText thresholdAgain = again.findViewById(R.id.et_used_money);
        ServerRule.await(() -> "49.5".equals(thresholdAgain.getText().toString()));
        assertEquals("6.0", ((EditText) again.findViewById(R.id.et_money)).getText().toString());
    }

    @Test
    public void aWrongFeeIsRefusedAndTheScreenStays() {
        PostFeeSettingActivity fee = open(R.id.ll_post_fee, PostFeeSettingActivity.class);
        // Waits for the loaded cost so that clearing the field is not overwritten by the loaded
        // value afterwards.
        ServerRule.await(() -> !((EditText) fee.findViewById(R.id.et_money)).getText().toString().isEmpty());
        ((EditText) fee.findViewById(R.id.et_money)).setText("");
        fee.findViewById(R.id.tv_save).performClick();
        // Any toast counts as the refusal; the extra 200 ms then shows whether the screen would
        // still finish afterwards.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        ServerRule.idle(200);
        assertFalse(fee.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheVersionShows() throws IOException {
        // A 1,048,576-byte file in the cache directory is what the settings screen reports as
        // 1.00M; after the clear is confirmed it must be deleted and the size shown as 0.00M.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        SystemSettingActivity settings = open(R.id.ll_my_system_setting, SystemSettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_my_system_clear);
        assertEquals("1.00M", size.getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_my_system_version)).getText().toString());

        // Clearing asks first in an AlertDialog; its BUTTON_POSITIVE runs the clear, and 10 ms of
        // idle time lets the size label update.
        settings.findViewById(R.id.ll_my_system_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idle(10);

        assertFalse(cached.exists());
        assertEquals("0.00M", size.getText().toString());
    }

    @Test
    public void aboutUsShowsTheServersTextUnderTheBarTitle() {
        SystemSettingActivity settings = open(R.id.ll_my_system_setting, SystemSettingActivity.class);
        settings.findViewById(R.id.ll_my_system_about).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        TextView content = about.findViewById(R.id.tv_content);
        ServerRule.await(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("为水果门店"));
        // the page's title is the server's, in the title bar (the id the screen looks up)
        assertEquals("鲜果商家助手", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void customerServiceDialsTheStoredNumber() {
        // The dial intent uses whatever number is stored under feedback_method, so one is stored
        // first and expected back as a tel: URI with ACTION_DIAL, which opens the dialer without
        // placing a call.
        SPUtil.put("feedback_method", "400-800-1234");
        tab.findViewById(R.id.ll_my_connect_customer).performClick();
        Intent dial = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    /** Types the code on the code pop-up's keyboard. */
    private static void type(String code) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The code keyboard lives in a popup window, so it is taken from the application's latest
        // popup; each digit is then tapped on Keyboard_pay by the key's shown text.
        ServerRule.await(() -> app.getLatestPopupWindow() != null);
        View keyboard = app.getLatestPopupWindow().getContentView().findViewById(R.id.Keyboard_pay);
        for (char digit : code.toCharArray()) {
            click(keyboard, String.valueOf(digit));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view, so ids anywhere on the screen, the title bar
        // included, are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps a row of the tab and builds the screen it starts. */
    private <T extends Activity> T open(int row, Class<T> type) {
        // Taps the row and builds whatever the main activity started next; next asserts its class
        // first, so an unexpected screen fails here.
        tab.findViewById(row).performClick();
        return next(main.get(), type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start; setup runs create, start and resume before the screen is returned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Turns the open picker's wheels to these rows and confirms. */
    private static void pick(int... rows) {
        // Wheels are gathered depth-first in view order, so rows[i] goes to the i-th wheel; wheels
        // beyond rows.length keep their rows, and more rows than wheels throws
        // IndexOutOfBoundsException.
        List<WheelView> wheels = wheels();
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setCurrentItem(rows[i]);
        }
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static List<WheelView> wheels() {
        List<WheelView> wheels = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        collect(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<WheelView> wheels) {
        // A WheelView is added without looking into its children, so no wheel is collected from
        // inside another.
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Clicks the shown view with this text under root. */
    private static void click(View root, String text) {
        View found = find(root, text);
        // A missing label fails with the text itself as the assertion message.
        assertNotNull(text, found);
        found.performClick();
    }

    private static View find(View view, String text) {
        // Only shown TextViews match, so a hidden view with the same label is skipped;
        // contentEquals compares against the CharSequence as it is, spans included.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first and returns the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
