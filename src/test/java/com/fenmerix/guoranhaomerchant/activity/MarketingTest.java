/*
 * Robolectric tests of the marketing screens reached from the My tab: red envelopes, collect-word
 * exchanges (listed and scanned) and group-buy deliveries. Every test starts with myTab, which
 * auto-logs in through WelcomeActivity and selects the third tab. It then uses open and
 * startedFrom to turn each started intent into a real activity, and returnTo to hand a closed edit
 * screen's result back. Polling through ServerRule.await waits for server replies and list
 * reloads. Touch input is synthesised by drag, and views are located by text or class through the
 * recursive byText and find helpers.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.join_group.JoinGroupActivity;
import com.fenmerix.guoranhaomerchant.activity.join_group.JoinGroupEditActivity;
import com.fenmerix.guoranhaomerchant.activity.red_envelope.RedEnvelopeActivity;
import com.fenmerix.guoranhaomerchant.activity.red_envelope.RedEnvelopeEditActivity;
import com.fenmerix.guoranhaomerchant.activity.set_word.SetWordActivity;
import com.fenmerix.guoranhaomerchant.activity.set_word.SetWordDetailsActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the My tab: red envelopes, collect-word exchanges, group-buy deliveries. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void redEnvelopesAreSwitchedOffAndDeleted() {
        // The red envelope list first holds one enabled row, so its status badge is visible.
        RedEnvelopeActivity reds = open(myTab(), R.id.ll_red_envelope, RedEnvelopeActivity.class);
        ListView list = reds.findViewById(R.id.list_red);
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_status).getVisibility());

        // Swiping opens the row's menu; the disable action should hide the status badge once the
        // list reloads.
        swipeMenu(list, 0, "不启用");
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.await(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_status).getVisibility() == View.GONE);

        // Switching to the old-customer tab reloads the list. The lambda looks R.id.list_red up
        // again on each poll instead of reusing list, so the check holds even if a different
        // ListView is now under that id.
        reds.findViewById(R.id.ll_old_customer).performClick();
        ServerRule.await(() -> {
            ListView shown = reds.findViewById(R.id.list_red);
            return shown.getChildCount() == 1 && "累计消费200元".equals(text(shown.getChildAt(0), R.id.tv_receive));
        });
        ListView old = reds.findViewById(R.id.list_red);
        swipeMenu(old, 0, "删除");
        ServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the only row of that tab leaves the list empty, so the no-data view appears.
        ServerRule.await(() -> reds.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void redEnvelopeIsCreatedEditedAndDeleted() {
        RedEnvelopeActivity reds = open(myTab(), R.id.ll_red_envelope, RedEnvelopeActivity.class);
        ListView list = reds.findViewById(R.id.list_red);
        ServerRule.await(() -> list.getChildCount() == 1);

        reds.findViewById(R.id.tv_add).performClick();
        RedEnvelopeEditActivity add = startedFrom(reds, RedEnvelopeEditActivity.class);
        // Only the spend threshold is filled before the first save, so validation must refuse it:
        // the amount toast shows and the screen stays open.
        type(add, R.id.et_used_money, "40");
        add.findViewById(R.id.tv_save).performClick();
        // The save refusal posts its toast without a network call, so a fixed idle replaces
        // polling here.
        ServerRule.idle(300);
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        type(add, R.id.et_red_money, "8");
        add.findViewById(R.id.tv_days).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel's index 9 shows as 10 days, so index n stands for n+1 days.
        find(picker, WheelView.class).setCurrentItem(9);
        byText(picker, "确定").performClick();
        assertEquals("10天", text(add.getWindow().getDecorView(), R.id.tv_days));
        add.findViewById(R.id.tv_save).performClick();
        // After a save, the list reloads to two rows; the new envelope is second, with amount 8
        // and 10 days.
        returnTo(reds, add, "添加成功");
        ServerRule.await(() -> list.getChildCount() == 2);
        assertEquals("8", text(list.getChildAt(1), R.id.tv_money));
        assertEquals("10天", text(list.getChildAt(1), R.id.tv_expiration_date));

        // Position 1 and id 1 pick the new row; the edit screen opened for it must load the saved
        // amount before the test overwrites it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        RedEnvelopeEditActivity edit = startedFrom(reds, RedEnvelopeEditActivity.class);
        ServerRule.await(() -> "8".equals(text(edit.getWindow().getDecorView(), R.id.et_red_money)));
        type(edit, R.id.et_red_money, "9");
        edit.findViewById(R.id.tv_save).performClick();
        returnTo(reds, edit, "修改成功");
        ServerRule.await(() -> list.getChildCount() == 2 && "9".equals(text(list.getChildAt(1), R.id.tv_money)));

        list.performItemClick(list.getChildAt(1), 1, 1);
        RedEnvelopeEditActivity del = startedFrom(reds, RedEnvelopeEditActivity.class);
        // Deleting from the edit screen also closes it with a result, so the list drops back to
        // its single original row.
        del.findViewById(R.id.tv_del).performClick();
        returnTo(reds, del, "删除成功");
        ServerRule.await(() -> list.getChildCount() == 1);
    }

    @Test
    public void exchangeIsPickedUpFromItsDetails() {
        SetWordActivity words = open(myTab(), R.id.ll_set_word_activity, SetWordActivity.class);
        RecyclerView rows = words.findViewById(R.id.rv_order);
        ServerRule.await(() -> rows.getChildCount() == 1);
        // The pickup button text includes the exchange's pickup code in parentheses.
        assertEquals("确认提货(428615)", text(rows.getChildAt(0), R.id.tv_self_pick));

        rows.getChildAt(0).performClick();
        SetWordDetailsActivity details = startedFrom(words, SetWordDetailsActivity.class);
        ServerRule.await(() -> "小林".equals(text(details.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("09:00-21:00", text(details.getWindow().getDecorView(), R.id.tv_business_time));
        details.findViewById(R.id.tv_self_pick).performClick();
        // Confirming pickup from the details closes them. The only pending exchange is then gone,
        // so the empty view shows, and the picked-up tab lists two rows with the first marked as
        // picked up.
        returnTo(words, details, "提货成功");
        ServerRule.await(() -> words.findViewById(R.id.iv_not_datas).getVisibility() == View.VISIBLE);

        words.findViewById(R.id.ll_pickup).performClick();
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("已提货", text(rows.getChildAt(0), R.id.tv_order_status));
    }

    @Test
    public void scannedExchangeCodeOpensItsRecord() {
        SetWordActivity words = open(myTab(), R.id.ll_set_word_activity, SetWordActivity.class);
        // Camera permission is granted before the scan icon is tapped, so the scanner opens
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        words.findViewById(R.id.iv_action).performClick();
        QRLoginActivity scanner = startedFrom(words, QRLoginActivity.class);

        ((QRCodeView) scanner.findViewById(R.id.zxingview)).onDecoded("XJ7Q2M9KD4");
        // A known exchange code makes the scanner finish and start SetWordDetailsActivity for that
        // record.
        ServerRule.await(scanner::isFinishing);
        SetWordDetailsActivity details = startedFrom(scanner, SetWordDetailsActivity.class);
        ServerRule.await(() -> "确认提货(428615)".equals(text(details.getWindow().getDecorView(), R.id.tv_self_pick)));
    }

    @Test
    public void unknownExchangeCodeIsRefusedAndScanningGoesOn() {
        SetWordActivity words = open(myTab(), R.id.ll_set_word_activity, SetWordActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        words.findViewById(R.id.iv_action).performClick();
        QRLoginActivity scanner = startedFrom(words, QRLoginActivity.class);
        QRCodeView camera = scanner.findViewById(R.id.zxingview);

        // An unknown code only raises the invalid-code toast; the scanner stays open and accepts a
        // valid code next.
        camera.onDecoded("NOT-A-CODE");
        ServerRule.await(() -> "无效的兑换码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
        camera.onDecoded("PL3V8N1RT6");
        ServerRule.await(scanner::isFinishing);
        assertEquals(SetWordDetailsActivity.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveryIsSignedOffWithAPhoto() {
        JoinGroupActivity groups = open(myTab(), R.id.ll_join_group, JoinGroupActivity.class);
        RecyclerView rows = groups.findViewById(R.id.rv_order);
        ServerRule.await(() -> rows.getChildCount() == 2);
        // The first delivery row shows its total item count.
        assertEquals("共5件", text(rows.getChildAt(0), R.id.tv_goods_count));

        rows.getChildAt(0).performClick();
        JoinGroupEditActivity edit = startedFrom(groups, JoinGroupEditActivity.class);
        ServerRule.await(() -> "PT20261216001".equals(text(edit.getWindow().getDecorView(), R.id.tv_order_code)));
        edit.findViewById(R.id.tv_upload).performClick();
        // Uploading before a store photo is chosen is refused with a toast, and nothing is sent.
        assertEquals("请选择门店照片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.iv_logo_default).performClick();
        // The photo dialog's album option is tapped; the close icon appears once a photo is
        // attached.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地相册").performClick();
        ServerRule.await(() -> edit.findViewById(R.id.iv_logo_close).getVisibility() == View.VISIBLE);
        edit.findViewById(R.id.tv_upload).performClick();
        // A successful upload closes the screen, and the reloaded list shows the first delivery as
        // signed.
        returnTo(groups, edit, "信息上传成功,请等待审核");
        ServerRule.await(() -> rows.getChildCount() == 2 && "已签收".equals(text(rows.getChildAt(0), R.id.tv_order_status)));
    }

    @Test
    public void pullToRefreshEndsWhenTheListIsBack() {
        JoinGroupActivity groups = open(myTab(), R.id.ll_join_group, JoinGroupActivity.class);
        TwinklingRefreshLayout refresh = groups.findViewById(R.id.trefresh_order);
        RecyclerView rows = groups.findViewById(R.id.rv_order);
        ServerRule.await(() -> rows.getChildCount() == 2);
        View header = find(refresh, ProgressLayout.class);

        // The pull distance is converted from 700 dp to pixels. At density 1.0, pull is 700 and
        // drag moves the finger from y 20 through 90 to 720.
        float pull = 700 * groups.getResources().getDisplayMetrics().density;
        drag(refresh, 100, 20, 20 + pull);
        assertEquals(View.VISIBLE, header.getVisibility()); // pulled far enough: the refresh starts
        // The header stays visible during the refresh and is hidden again once the list has
        // reloaded its two rows.
        ServerRule.await(() -> rows.getChildCount() == 2 && header.getVisibility() == View.GONE);
    }

    // ---- the way there: a logged-in start, then the My tab ----

    private static MainActivity myTab() {
        // isFirstSafety false skips the consent panel, and a fresh session token makes
        // WelcomeActivity log in automatically and start MainActivity.
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = startedFrom(welcome, MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        // Child 2 of the tab group selects MyFragment, the screen that holds the marketing
        // entries.
        tabs.getChildAt(2).performClick();
        ServerRule.idle(50);
        return main;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return startedFrom(from, screen);
    }

    /**
     * The intent is peeked first so that a wrong screen fails with a clear message. It is then
     * consumed so that the next call sees the following start, and the new activity is built with
     * that same intent so its extras arrive.
     */
    private static <T extends Activity> T startedFrom(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Waits for the screen to close with its toast, then hands its result to the caller. */
    private static void returnTo(Activity caller, Activity done, String toast) {
        // The finishing screen's result code and data are delivered to the caller as an activity
        // result. The short idle lets the caller start reloading before the test polls its list.
        ServerRule.await(done::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ServerRule.idle(50);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Swipes the row to the left and taps the button with this title in its menu. */
    private static void swipeMenu(ListView list, int position, String button) {
        // The drag runs along the vertical middle of the row, from 10 px inside the right edge to
        // 10 px from the left. For a list 320 px wide this is x 310 to 10, and the menu button's
        // parent is the view that takes the click.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, y, list.getWidth() - 10f, 10f);
        ((View) byText(row, button).getParent()).performClick();
    }

    /** A finger put down at (from, y) or (x, from) and dragged in a straight line. */
    private static void drag(View view, float at, float from, float to) {
        // Only a TwinklingRefreshLayout gets a vertical drag; any other view is dragged
        // horizontally, with at as the fixed coordinate.
        boolean vertical = view instanceof TwinklingRefreshLayout;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Four events, 20 ms apart: down at from, a short first move of one tenth of the way, a
        // move to the end, and up there. For from 310 and to 10 the points are 310, 280, 10 and
        // 10.
        float[] along = {from, from + (to - from) / 10, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = vertical ? MotionEvent.obtain(t, t + i * 20, actions[i], at, along[i], 0)
                    : MotionEvent.obtain(t, t + i * 20, actions[i], along[i], at, 0);
            // Each event is recycled right after dispatch, since obtain takes it from a shared
            // pool.
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Depth-first search returning the first TextView whose text equals the argument, or null when
     * none matches. Buttons are TextViews too, so they are found by their label.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /**
     * Same depth-first walk as byText, matching by class; the root itself is checked first, and
     * null means no view of that type.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
