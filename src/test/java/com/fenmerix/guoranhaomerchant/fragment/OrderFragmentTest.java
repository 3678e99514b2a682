/*
 * Drives the order tab of the main screen under Robolectric against MerchantServer, checking tab
 * counts, paging and each order action from the list and from the details screen. startMain logs
 * in with a saved token and waits for the three new orders. Tests reach rows through tap and row
 * and wait with awaitRows and awaitToast. opened peeks the started intent, so closed can later
 * take it as the for-result request and return the details screen's result to the list. Rows are
 * read only after layout has settled, since view holders exist only once laid out.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.activity.MessageHistoryActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.activity.order.OrderDetailsActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab of the main screen and the order actions on its rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The main screen of the latest startMain call; a test that calls startMain twice replaces it.
     */
    private MainActivity main;

    /**
     * Starts as a logged-in merchant does: a saved token, auto-login, then the main screen, which
     * opens on the three new orders.
     */
    private void startMain() {
        SPUtil.put("isFirstSafety", false);
        // A session opened directly on the server for the seeded merchant number gives the welcome
        // screen a token to log in with.
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Built from the intent the welcome screen started; the wait above makes sure that intent
        // exists.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        awaitRows(3);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_order);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the item count and also for adapter updates and layout to have run, so a following
     * row lookup sees view holders for the new data rather than the old.
     */
    private void awaitRows(int count) {
        ServerRule.await(() -> list().getAdapter().getItemCount() == count
                && !list().hasPendingAdapterUpdates() && !list().isLayoutRequested());
    }

    private void awaitToast(String text) {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the view with this id in the row at this position of the order list. */
    private void tap(int position, int id) {
        // An id of 0 taps the whole row; Android resource ids are never 0, so this cannot clash
        // with a real view id.
        View row = row(position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The row at this position, scrolled into view. */
    private View row(int position) {
        // Scrolling first gives an off-screen position a view holder; the await covers the layout
        // pass that creates it.
        list().scrollToPosition(position);
        ServerRule.await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the last tap opened, started with its intent. */
    private <T extends Activity> T opened(Class<T> type) {
        // Peeks rather than takes the intent, so closed can later fetch the same start as a
        // for-result request.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The details screen opened from the row at this position, once its order has loaded. */
    private OrderDetailsActivity details(int position) {
        tap(position, 0);
        OrderDetailsActivity details = opened(OrderDetailsActivity.class);
        // A filled order code marks that the details reply has arrived.
        ServerRule.await(() -> ((TextView) details.findViewById(R.id.tv_order_code)).length() > 0);
        return details;
    }

    /** The details screen closed with a result: it goes back to the list as the system does. */
    private void closed(OrderDetailsActivity details) {
        ServerRule.await(details::isFinishing);
        // Takes the queued for-result start and feeds the finished screen's result code and intent
        // back to the main activity, as the system would when the details screen closes.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void tabsShowTheirOrdersAndCountsAndPageThroughAll() {
        startMain();
        // Tab titles carry their count in brackets, so this one holds the three seeded new orders.
        ServerRule.await(() -> text(R.id.tv_new).equals("新订单(3)"));
        assertEquals("待配送/自提(3)", text(R.id.tv_distribute));

        main.findViewById(R.id.ll_refund).performClick();
        awaitRows(2);
        main.findViewById(R.id.ll_all).performClick();
        // The all tab's first page holds 10 orders; one load-more brings 15, a second finds
        // nothing more, shows a toast and leaves 15; a refresh then drops back to the first page
        // of 10.
        awaitRows(10);

        TwinklingRefreshLayout refresh = main.findViewById(R.id.trefresh_order);
        refresh.startLoadMore();
        awaitRows(15);
        refresh.startLoadMore();
        awaitToast("没有更多订单了");
        assertEquals(15, list().getAdapter().getItemCount());

        refresh.startRefresh();
        awaitRows(10);
        assertEquals(View.GONE, main.findViewById(R.id.iv_not_datas).getVisibility());
    }

    @Test
    public void acceptingFromTheListAndFromTheDetailsMovesTheOrderToDeliver() {
        startMain();
        // Accepting from the list takes the row off the new tab, so new goes from 3 to 2 and the
        // deliver tab from 3 to 4.
        tap(0, R.id.tv_yes);
        awaitToast("接单成功");
        assertEquals(2, list().getAdapter().getItemCount());
        ServerRule.await(() -> text(R.id.tv_distribute).equals("待配送/自提(4)"));
        assertEquals("新订单(2)", text(R.id.tv_new));

        OrderDetailsActivity details = details(0);
        assertEquals("待接单", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // tv5_yes accepts from the details screen; once it closes with a result the new tab holds
        // 1 order and the deliver tab 5.
        details.findViewById(R.id.tv5_yes).performClick();
        closed(details);
        awaitRows(1);
        main.findViewById(R.id.ll_distribute).performClick();
        awaitRows(5);
    }

    @Test
    public void acceptingAndSwitchingTabBeforeTheReplyLeavesTheNewTabsOrders() {
        startMain();
        // The tab switch comes before the accept reply; the late reply must not change the refund
        // tab, which still holds its 2 rows after 100 ms more.
        tap(0, R.id.tv_yes);
        main.findViewById(R.id.ll_refund).performClick();
        awaitToast("接单成功");
        awaitRows(2);
        ServerRule.idle(100);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void rejectingWithAReasonVoidsTheOrder() {
        startMain();
        tap(0, R.id.tv_no);
        // Rejecting opens a reason picker; confirming with its preset choice voids the order,
        // which then shows as the first row of the all tab with the voided status.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(picker.getWindow().getDecorView(), "确定");
        awaitToast("拒单成功");
        assertEquals(2, list().getAdapter().getItemCount());
        ServerRule.await(() -> text(R.id.tv_new).equals("新订单(2)"));

        main.findViewById(R.id.ll_all).performClick();
        awaitRows(10);
        assertEquals("已作废", ((TextView) row(0).findViewById(R.id.tv_order_status)).getText().toString());
    }

    private static boolean click(View view, String text) {
        // Matches exact text without checking visibility; a match whose performClick returns
        // false, for lack of a click listener, does not end the search, so the next match in
        // depth-first order is tried.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void refundsAreAgreedOrRefusedAndARefusedOneGoesBack() {
        startMain();
        main.findViewById(R.id.ll_refund).performClick();
        awaitRows(2);
        // The first refund is agreed and the second refused, each taking its row off the refund
        // tab: 2 to 1 to 0.
        tap(0, R.id.tv_refund_yes);
        awaitToast("已同意退款");
        assertEquals(1, list().getAdapter().getItemCount());
        tap(0, R.id.tv_refund_no);
        awaitToast("已拒绝退款");
        assertEquals(0, list().getAdapter().getItemCount());
        // the refused order was waiting for delivery before the customer asked for the refund
        ServerRule.await(() -> text(R.id.tv_distribute).equals("待配送/自提(4)"));

        ((TwinklingRefreshLayout) main.findViewById(R.id.trefresh_order)).startRefresh();
        // A refresh of the now empty refund tab shows the empty-state image.
        ServerRule.await(() -> main.findViewById(R.id.iv_not_datas).getVisibility() == View.VISIBLE);
    }

    @Test
    public void confirmingASelfPickupFinishesTheOrder() {
        startMain();
        main.findViewById(R.id.ll_distribute).performClick();
        awaitRows(3);
        View pick = row(0).findViewById(R.id.tv_self_pick);
        // The self-pickup button shows the order's six-digit pickup code in brackets; confirming
        // finishes the order, so the deliver tab goes from 3 to 2.
        assertEquals("确认提货(725316)", ((TextView) pick).getText().toString());
        pick.performClick();
        awaitToast("提货成功");
        assertEquals(2, list().getAdapter().getItemCount());
        ServerRule.await(() -> text(R.id.tv_distribute).equals("待配送/自提(2)"));
    }

    @Test
    public void startingDeliveryShowsTheOrderOnItsWay() {
        startMain();
        main.findViewById(R.id.ll_distribute).performClick();
        awaitRows(3);
        tap(1, R.id.tv_send_delivering);
        awaitToast("开始配送");
        // The status changes in place after the reply; the 100 ms idle lets the row rebind before
        // position 1 is read again.
        ServerRule.idle(100);
        assertEquals("配送中", ((TextView) row(1).findViewById(R.id.tv_order_status)).getText().toString());

        ((TwinklingRefreshLayout) main.findViewById(R.id.trefresh_order)).startRefresh();
        // After a refresh the order stays on the deliver tab, still 3 rows, and its details title
        // shows the delivering state.
        ServerRule.idle(100);
        awaitRows(3);
        OrderDetailsActivity details = details(1);
        assertEquals("配送中", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void detailsShowTheOrderAndCallTheCustomer() {
        startMain();
        OrderDetailsActivity details = details(0);
        assertEquals("202612170001", ((TextView) details.findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals("王小姐", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥32.10", ((TextView) details.findViewById(R.id.tv_realpay_money)).getText().toString());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_details_goods)).getAdapter().getItemCount());

        // The phone icon on the details screen dials the customer's number with ACTION_DIAL.
        details.findViewById(R.id.iv_call_phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345601", dial.getDataString());
    }

    private View searchPopup() {
        main.findViewById(R.id.iv_search_input).performClick();
        // The search box is a popup window, found through the application's latest popup rather
        // than the activity's views.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void aPickupCodeOpensItsOrderAndTheListFollowsWhatIsDoneThere() {
        startMain();
        main.findViewById(R.id.ll_distribute).performClick();
        awaitRows(3);
        // Five digits are refused with a toast and no screen starts; six digits open the matching
        // order's details, and confirming pickup there closes it with a result, so the deliver tab
        // drops from 3 to 2.
        View popup = searchPopup();
        ((EditText) popup.findViewById(R.id.et_search)).setText("72531");
        popup.findViewById(R.id.tv_search_order).performClick();
        awaitToast("请输入6位数的提货码");
        assertNull(shadowOf(main).peekNextStartedActivity());

        ((EditText) popup.findViewById(R.id.et_search)).setText("725316");
        popup.findViewById(R.id.tv_search_order).performClick();
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderDetailsActivity details = opened(OrderDetailsActivity.class);
        ServerRule.await(() -> "202612160004".equals(((TextView) details.findViewById(R.id.tv_order_code)).getText().toString()));
        details.findViewById(R.id.tv3_self_pick).performClick();
        awaitToast("提货成功");
        closed(details);
        awaitRows(2);
    }

    @Test
    public void aDictatedPickupCodeFindsItsOrderOnceTheMicrophoneIsAllowed() {
        startMain();
        // The stub.speech system property gives the dictation the text it will produce; it is
        // cleared once the field holds it, so later tests start without it.
        System.setProperty("stub.speech", "725316");
        View popup = searchPopup();
        popup.findViewById(R.id.iv_yuyin).performClick();
        // The microphone button asks for permission first; the test grants what was requested and
        // calls the result callback by hand, passing two PERMISSION_GRANTED results.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, popup.findViewById(R.id.rl_yuyin_dialog).getVisibility());
        ServerRule.await(() -> "725316".equals(((EditText) popup.findViewById(R.id.et_search)).getText().toString()));
        System.clearProperty("stub.speech");
        shadowOf(main).clearNextStartedActivities(); // the permission request
        // With the queue emptied, the wait that follows can only be met by the start this search
        // makes.
        popup.findViewById(R.id.tv_search_order).performClick();
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderDetailsActivity details = opened(OrderDetailsActivity.class);
        ServerRule.await(() -> "202612160004".equals(((TextView) details.findViewById(R.id.tv_order_code)).getText().toString()));
    }

    @Test
    public void theOrderTabCanBeReopenedAfterAnotherTab() {
        startMain();
        ViewGroup tabs = main.findViewById(R.id.rg_main);
        // Child 2 of rg_main puts MyFragment in fl_content and child 0 brings OrderFragment back,
        // with the radio buttons' checked states following.
        tabs.getChildAt(2).performClick();
        ServerRule.idle(50);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MyFragment);
        tabs.getChildAt(0).performClick();
        ServerRule.idle(50);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof OrderFragment);
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertTrue(!((RadioButton) tabs.getChildAt(2)).isChecked());
    }

    @Test
    public void theUnreadDotLeadsToTheMessagesWhichAreThenRead() {
        startMain();
        // The dot shows after the message reply; 50 ms more idle lets layout run, so the dot has a
        // width and position to compare.
        ServerRule.await(() -> main.findViewById(R.id.iv_message_dian).getVisibility() == View.VISIBLE);
        ServerRule.idle(50);
        View dot = main.findViewById(R.id.iv_message_dian);
        View header = (View) main.findViewById(R.id.rl_message).getParent();
        int[] at = new int[2];
        int[] headerAt = new int[2];
        // Both positions are window coordinates, so the dot's left and right edges must fall
        // inside the header's: a header at x 0 and 480 wide holds a dot at x 450 and 20 wide,
        // since 470 ≤ 480.
        dot.getLocationInWindow(at);
        header.getLocationInWindow(headerAt);
        assertTrue("the dot lies inside the header", dot.getWidth() > 0 && at[0] >= headerAt[0]
                && at[0] + dot.getWidth() <= headerAt[0] + header.getWidth());
        main.findViewById(R.id.rl_message).performClick();
        // Tapping the messages hides the dot at once, before the history screen loads its three
        // messages, whose first row is the new-order notice.
        assertEquals(View.GONE, main.findViewById(R.id.iv_message_dian).getVisibility());
        MessageHistoryActivity history = opened(MessageHistoryActivity.class);
        RecyclerView messages = history.findViewById(R.id.recyclerview_message_history);
        ServerRule.await(() -> messages.getAdapter().getItemCount() == 3);
        ServerRule.idle(100);
        assertEquals("您有一笔新订单 202612170001，请及时处理", ((TextView) messages.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_message_content)).getText().toString());

        // A second startMain rebuilds the welcome and main screens against the same server; after
        // a second of idle time the dot stays hidden, because the messages were read.
        startMain();
        ServerRule.idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.iv_message_dian).getVisibility());
    }
}
