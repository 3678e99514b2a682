/*
 * Robolectric tests that drive the older order fragments and activities against the local server
 * that ServerRule provides, checking what the lists and the detail screen show and that each
 * action changes the order's state on the server. Before each test, logIn waits for the older
 * login to store App.userDataModel and then builds a Host activity, and show attaches fragments to
 * that activity's content view. The helpers wait for a list page to exist, wait for its rows to
 * settle, scroll a row into being and read its text. Row counts and order codes come from the
 * server's data, and the clicks in a test change the data that the same test reads later.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.order.AcceptOrderDescActivity;
import com.fenmerix.guoranhaomerchant.activity.order.OrderTodayActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older order screens: new-order tabs, accepted-order tabs, the order detail, today's orders. */
@RunWith(RobolectricTestRunner.class)
public class OldOrderScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set in logIn before every test; show adds each fragment to this activity.
     */
    private Host host;

    /** A screen of the older version (base.BaseActivity, with its title bar) to hold the tabs. */
    public static class Host extends BaseActivity {
        @Override
        protected int getContentLayoutRes() {
            // Any layout will do here, because fragments are added to android.R.id.content and not
            // to a view inside this layout.
            return R.layout.item_pop_window;
        }

        /**
         * Left empty so that Host builds no views of its own on top of the fragments.
         */
        @Override
        protected void initView() {
        }

        /**
         * Left empty so that Host sends no requests of its own.
         */
        @Override
        protected void initHttpData() {
        }
    }

    /** Logs in through the older login (LoginUtil), as the screens' callers do. */
    @Before
    public void logIn() {
        // Cleared so that the await below waits for this login rather than passing at once on a
        // model left by an earlier test.
        App.userDataModel = null;
        // The login needs an activity, so a throwaway AppCompatActivity is built for it.
        LoginUtil.accountLogin(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "13800138000", "123456");
        // The login completes asynchronously, so this polls until its callback has stored the user
        // model.
        ServerRule.await(() -> App.userDataModel != null);
        // Built after the login so that screens hosted here read the logged-in model.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Shows the fragment as a screen would host it. */
    private void show(Fragment fragment) {
        // commitNow runs the transaction synchronously, so the fragment's views exist when show
        // returns; a plain commit would leave them unbuilt until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The list with this id once its page is made. */
    private static RecyclerView list(Activity activity, int id) {
        // findViewById returns null until the page holding this id has been inflated, so this
        // waits for that before the lookup.
        ServerRule.await(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    private static void awaitRows(RecyclerView list, int count) {
        // Checking the item count alone could read rows before they are bound, so this also waits
        // until no adapter update or layout request is pending.
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the row is first scrolled in and then awaited.
        list.scrollToPosition(position);
        ServerRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void newOrderTabsTakeTheirOrders() {
        NewOrderFragment newOrders = new NewOrderFragment();
        show(newOrders);
        RecyclerView selfPick = list(host, R.id.recyclerview_self_pick);
        // The self-pick tab starts with two orders.
        awaitRows(selfPick, 2);
        // The dot markers of the first two tabs show, because those tabs hold orders, and the
        // third tab's dot stays invisible.
        ServerRule.await(() -> host.findViewById(R.id.rl_new_order_dian1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_new_order_dian2).getVisibility());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.rl_new_order_dian3).getVisibility());
        // The confirm button shows the pickup code on one line and the action on the next.
        assertEquals("提货码：381204\n确认提货", text(row(selfPick, 0), R.id.tv_confirm));

        row(selfPick, 0).findViewById(R.id.tv_confirm).performClick();
        // Confirming a pickup takes that order off the new-order list, so one self-pick row
        // remains.
        awaitRows(selfPick, 1);
        RecyclerView home = list(host, R.id.recyclerview_delivery_to_home);
        awaitRows(home, 1);
        row(home, 0).findViewById(R.id.tv_delivery).performClick();
        // Taking the home-delivery order empties its list as well.
        awaitRows(home, 0);

        // The taken orders are under their new tabs: one picked up (done), one on its way.
        show(new AcceptOrderFragment());
        RecyclerView all = list(host, R.id.recyclerview_accept_all_order);
        // The accepted list now holds 10 rows, and the two orders just taken lead it.
        awaitRows(all, 10);
        assertEquals("订单后五位：70001", text(row(all, 0), R.id.fetch_code));
        assertEquals("已完成", text(row(all, 0), R.id.tv_accept_order_state));
        assertEquals("订单后五位：70002", text(row(all, 1), R.id.fetch_code));
        assertEquals("配送中", text(row(all, 1), R.id.tv_accept_order_state));
    }

    @Test
    public void acceptedOrderTabsConfirmDeliveryAndRefund() {
        show(new AcceptOrderFragment());
        RecyclerView all = list(host, R.id.recyclerview_accept_all_order);
        // This test starts from the server's 8 accepted orders.
        awaitRows(all, 8);
        assertEquals("配送中", text(row(all, 0), R.id.tv_accept_order_state));
        row(all, 0).findViewById(R.id.tv_accept_order_confirm).performClick();
        // The state label is re-read through row on each poll, because the row's view can be
        // rebound after the server confirms.
        ServerRule.await(() -> "已完成".equals(text(row(all, 0), R.id.tv_accept_order_state)));
        assertEquals("退款中", text(row(all, 1), R.id.tv_accept_order_state));
        row(all, 1).findViewById(R.id.tv_accept_order_refund).performClick();
        ServerRule.await(() -> "已退款".equals(text(row(all, 1), R.id.tv_accept_order_state)));

        // The server moved them: the refund tab, reloaded, holds two refunded and one pending.
        RecyclerView refunds = list(host, R.id.recyclerview_accept_refund_order);
        ((TwinklingRefreshLayout) host.findViewById(R.id.trefresh_accept_refund_order)).startRefresh();
        // The count and the first row's state are awaited together, because the list can reach 3
        // items before the reloaded data is bound.
        ServerRule.await(() -> refunds.getAdapter() != null && refunds.getAdapter().getItemCount() == 3
                && "已退款".equals(text(row(refunds, 0), R.id.tv_accept_order_state)));
        assertEquals("退款中", text(row(refunds, 1), R.id.tv_accept_order_state));
        assertEquals("已退款", text(row(refunds, 2), R.id.tv_accept_order_state));
        RecyclerView delivering = list(host, R.id.recyclerview_accept_delivery_order);
        ((TwinklingRefreshLayout) host.findViewById(R.id.trefresh_accept_delivery_order)).startRefresh();
        // After reloading, the delivery tab shows its no-data view instead of rows.
        ServerRule.await(() -> host.findViewById(R.id.ll_no_data_accept_delivery_order).getVisibility() == View.VISIBLE);
    }

    /** The detail screen as the accepted-order lists open it (extra order_desc). */
    private AcceptOrderDescActivity details(String orderCode) {
        // The order code is passed under the extra key order_desc, the key the detail screen
        // reads.
        Intent intent = new Intent(host, AcceptOrderDescActivity.class).putExtra("order_desc", orderCode);
        AcceptOrderDescActivity details = Robolectric.buildActivity(AcceptOrderDescActivity.class, intent).setup().get();
        // The order-number field is empty until the detail request has filled the screen.
        ServerRule.await(() -> ((TextView) details.findViewById(R.id.fetch_code)).length() > 0);
        return details;
    }

    @Test
    public void orderDetailConfirmsWhatTheOrderAwaits() {
        AcceptOrderDescActivity delivering = details("202612160006");
        // The commit button's label depends on what the order awaits; this order is out for
        // delivery by the merchant.
        assertEquals("确认送达", text(delivering.getWindow().getDecorView(), R.id.tv_commit));
        assertEquals("送货上门（商家配送）", text(delivering.getWindow().getDecorView(), R.id.tv_accept_order_desc_pick_up_type));
        delivering.findViewById(R.id.tv_commit).performClick();
        ServerRule.await(() -> "送达成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the action succeeds, the commit button is hidden.
        assertEquals(View.GONE, delivering.findViewById(R.id.tv_commit).getVisibility());

        AcceptOrderDescActivity refund = details("202612150007");
        assertEquals("确认退款", text(refund.getWindow().getDecorView(), R.id.tv_commit));
        refund.findViewById(R.id.tv_commit).performClick();
        ServerRule.await(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));

        AcceptOrderDescActivity pickUp = details("202612160004");
        assertEquals("确认提货", text(pickUp.getWindow().getDecorView(), R.id.tv_commit));
        pickUp.findViewById(R.id.tv_commit).performClick();
        ServerRule.await(() -> "提货成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opened again, each is done: no action is offered.
        for (String done : new String[]{"202612160006", "202612150007", "202612160004"}) {
            // Each screen is rebuilt and fetches its order again, so a hidden button shows that
            // the server kept each new state.
            assertEquals(View.GONE, details(done).findViewById(R.id.tv_commit).getVisibility());
        }
    }

    @Test
    public void todaysOrdersConfirmDelivery() {
        // The server's day is the seed's 16 December: three orders, the last one on its way.
        MerchantServer.clock = Clock.fixed(LocalDateTime.of(2026, 12, 16, 20, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // The finally block puts back the system clock even if an assertion fails, so that later
        // tests see real time.
        try {
            OrderTodayActivity today = Robolectric.buildActivity(OrderTodayActivity.class).setup().get();
            RecyclerView list = list(today, R.id.recyclerview_accept_all_order);
            awaitRows(list, 3);
            // The third row is the order still on its way.
            assertEquals("订单后五位：60006", text(row(list, 2), R.id.fetch_code));
            assertEquals("配送中", text(row(list, 2), R.id.tv_accept_order_state));
            row(list, 2).findViewById(R.id.tv_accept_order_confirm).performClick();
            ServerRule.await(() -> "已完成".equals(text(row(list, 2), R.id.tv_accept_order_state)));
            // The detail screen of the same order no longer offers an action.
            assertEquals(View.GONE, details("202612160006").findViewById(R.id.tv_commit).getVisibility());
        } finally {
            MerchantServer.clock = Clock.systemDefaultZone();
        }
    }
}
