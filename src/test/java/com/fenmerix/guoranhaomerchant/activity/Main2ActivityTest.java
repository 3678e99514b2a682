package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen, which the old login path (LoginUtil) opens after a login. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void passwordLoginOpensItOnTheNewOrdersWhichCanBeAccepted() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginUtil.accountLogin(login, "13800138000", "654321");
        ServerRule.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        LoginUtil.accountLogin(login, "13800138000", "123456");
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("鲜果小铺", App.userDataModel.getFirmInfo().getFirmName());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        RecyclerView orders = main.findViewById(R.id.rv_order);
        ServerRule.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3
                && orders.findViewHolderForAdapterPosition(0) != null);
        ServerRule.await(() -> "新订单(3)".equals(text(main, R.id.tv_new)));

        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yes).performClick();
        ServerRule.await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.await(() -> "待配送/自提(4)".equals(text(main, R.id.tv_distribute)));
        assertEquals(2, orders.getAdapter().getItemCount());
    }

    private static String text(Main2Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
