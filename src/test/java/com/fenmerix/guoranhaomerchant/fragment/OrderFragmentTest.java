package com.fenmerix.guoranhaomerchant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order tab of the main screen (J11 and the order actions on its rows). */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity main;

    /** Starts as a logged-in merchant does: a saved token, auto-login, then the main screen. */
    private void startMain() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_order);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void awaitRows(int count) {
        ServerRule.await(() -> list().getAdapter().getItemCount() == count);
    }

    @Test
    public void tabsShowTheirOrdersAndCountsAndPageThroughAll() {
        startMain();
        awaitRows(3);
        ServerRule.await(() -> text(R.id.tv_new).equals("新订单(3)"));
        assertEquals("待配送/自提(3)", text(R.id.tv_distribute));

        main.findViewById(R.id.ll_refund).performClick();
        awaitRows(2);
        main.findViewById(R.id.ll_all).performClick();
        awaitRows(10);

        TwinklingRefreshLayout refresh = main.findViewById(R.id.trefresh_order);
        refresh.startLoadMore();
        awaitRows(15);
        refresh.startLoadMore();
        ServerRule.await(() -> "没有更多订单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list().getAdapter().getItemCount());

        refresh.startRefresh();
        awaitRows(10);
        assertEquals(View.GONE, main.findViewById(R.id.iv_not_datas).getVisibility());
    }
}
