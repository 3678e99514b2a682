package com.fenmerix.guoranhaomerchant.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FirstOderRductionActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FirstOderRductionDetailActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullReductionPlanActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullReductionPlanEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferUseListActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StorePostEidtActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StorePostageActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import ch.ielse.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store management screens, opened with the extras the store menu puts. */
@RunWith(RobolectricTestRunner.class)
public class StoreEditingTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The screens opened, closed after each test so that none hears the next test's events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        ServerRule.idle(200);
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        ServerRule.idle(200);
    }

    @Test
    public void firstOrderReductionIsWrittenThenSwitchedOff() {
        FirstOderRductionActivity plan = launch(FirstOderRductionActivity.class, store("1001"));
        SwitchView onOff = plan.findViewById(R.id.switch_chose);
        ServerRule.idle(300);
        onOff.performClick();
        ServerRule.idle(100);
        assertEquals("当前没有首单立减方案，请编辑后启用", ShadowToast.getTextOfLatestToast());
        assertFalse(onOff.isOpened());

        plan.findViewById(R.id.btn_first_order_edit).performClick();
        FirstOderRductionDetailActivity edit = startedFrom(plan, FirstOderRductionDetailActivity.class);
        type(edit, R.id.et_reduction_title, "新客立减");
        type(edit, R.id.et_reduction_price, "2.555");
        edit.findViewById(R.id.ll_save_reduction).performClick();
        ServerRule.idle(100);
        assertEquals("金额精确到分", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_reduction_price, "2.5");
        edit.findViewById(R.id.switch_chose_reduction).performClick();
        edit.findViewById(R.id.ll_save_reduction).performClick();
        ServerRule.await(edit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新客立减", text(plan.getWindow().getDecorView(), R.id.tv_first_order_name));
        assertTrue(onOff.isOpened());

        onOff.performClick();
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(onOff.isOpened());
        FirstOderRductionActivity again = launch(FirstOderRductionActivity.class, store("1001"));
        ServerRule.await(() -> "立减金额：2.5元".equals(text(again.getWindow().getDecorView(), R.id.tv_order_desc1)));
        assertFalse(((SwitchView) again.findViewById(R.id.switch_chose)).isOpened());
    }

    @Test
    public void storeOfferIsAddedEditedAndDeleted() {
        StoreOfferActivity offers = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView rows = offers.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> rows.getChildCount() == 1);
        assertEquals("优惠类型（立减优惠）：5元", text(rows.getChildAt(0), R.id.tv_offer_desc2));

        offers.findViewById(R.id.tv_add_offer).performClick();
        StoreOfferEditActivity add = startedFrom(offers, StoreOfferEditActivity.class);
        type(add, R.id.et_benefit_title, "满30打折");
        type(add, R.id.et_down_price, "30");
        type(add, R.id.et_up_price, "20");
        add.findViewById(R.id.iv_discount).performClick();
        type(add, R.id.et_discount, "8.5");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.idle(100);
        assertEquals("下峰金额需小于上峰金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_up_price, "60");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("金额区间（含下峰金额）：30.0~60.0元", text(rows.getChildAt(1), R.id.tv_offer_desc1));
        assertEquals("优惠类型（折扣优惠）：8.5折", text(rows.getChildAt(1), R.id.tv_offer_desc2));

        rows.getChildAt(1).findViewById(R.id.btn_offer_edit).performClick();
        StoreOfferEditActivity edit = startedFrom(offers, StoreOfferEditActivity.class);
        ServerRule.await(() -> "8.5".equals(text(edit.getWindow().getDecorView(), R.id.et_discount)));
        assertEquals("满30打折", text(edit.getWindow().getDecorView(), R.id.et_benefit_title));
        edit.findViewById(R.id.delete_case).performClick();
        ServerRule.await(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.switch_chose).performClick();
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        StoreOfferActivity reopened = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView shown = reopened.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> shown.getChildCount() == 1);
        assertFalse(((SwitchView) shown.getChildAt(0).findViewById(R.id.switch_chose)).isOpened());
    }

    @Test
    public void offerIsAppliedToAnotherStore() {
        logIn();
        StoreOfferActivity offers = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView rows = offers.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.btn_offer_use).performClick();
        StoreOfferUseListActivity use = startedFrom(offers, StoreOfferUseListActivity.class);
        use.findViewById(R.id.btn_save).performClick();
        ServerRule.idle(100);
        assertEquals("请选择一个门店使用时方案", ShadowToast.getTextOfLatestToast());

        RecyclerView stores = use.findViewById(R.id.rv_use_list);
        ServerRule.await(() -> stores.getChildCount() == 3);
        assertEquals("鲜果小铺 科技园店", text(stores.getChildAt(1), R.id.tv_offer_name));
        ((CheckBox) stores.getChildAt(1).findViewById(R.id.ck_multiple_choice)).performClick();
        use.findViewById(R.id.btn_save).performClick();
        ServerRule.await(use::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        StoreOfferActivity branch = launch(StoreOfferActivity.class, store("1002"));
        RecyclerView copied = branch.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> copied.getChildCount() == 1);
        assertEquals("满50减5", text(copied.getChildAt(0), R.id.tv_offer_name));
    }

    @Test
    public void fullReductionPlanIsAdded() {
        FullReductionPlanActivity plans = launch(FullReductionPlanActivity.class, store("1001"));
        RecyclerView rows = plans.findViewById(R.id.rv_plan);
        ServerRule.await(() -> rows.getChildCount() == 1);

        plans.findViewById(R.id.tv_add_plan).performClick();
        FullReductionPlanEditActivity add = startedFrom(plans, FullReductionPlanEditActivity.class);
        type(add, R.id.et_benefit_title, "满80减10");
        type(add, R.id.et_down_price, "80");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.idle(100);
        assertEquals("优惠金额不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_benefit, "10");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("满减条件金额（含）：80.0元", text(rows.getChildAt(1), R.id.tv_plan_desc1));
        assertEquals("优惠类型（满减优惠）：10元", text(rows.getChildAt(1), R.id.tv_plan_desc2));
    }

    @Test
    public void postagePlanIsAddedEditedAndDeleted() {
        StorePostageActivity plans = launch(StorePostageActivity.class, new Intent().putExtra("id", "1001"));
        RecyclerView rows = plans.findViewById(R.id.rv_store_postage);
        ServerRule.await(() -> rows.getChildCount() == 1);

        plans.findViewById(R.id.tv_add_offer).performClick();
        StorePostEidtActivity add = startedFrom(plans, StorePostEidtActivity.class);
        type(add, R.id.et_benefit_title, "远郊配送");
        type(add, R.id.et_freight, "12");
        type(add, R.id.et_down_price, "50");
        type(add, R.id.et_up_price, "200");
        type(add, R.id.et_down_weight, "5");
        type(add, R.id.et_up_weight, "5");
        add.findViewById(R.id.ll_save_post).performClick();
        ServerRule.idle(100);
        assertEquals("下峰重量需小于上峰重量", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_up_weight, "20");
        add.findViewById(R.id.ll_save_post).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("远郊配送", text(rows.getChildAt(0), R.id.tv_postage_name));

        rows.getChildAt(0).findViewById(R.id.btn_postage_edit).performClick();
        StorePostEidtActivity edit = startedFrom(plans, StorePostEidtActivity.class);
        ServerRule.await(() -> "12.0".equals(text(edit.getWindow().getDecorView(), R.id.et_freight)));
        type(edit, R.id.et_freight, "15");
        edit.findViewById(R.id.ll_save_post).performClick();
        ServerRule.await(edit::isFinishing);
        ServerRule.await(() -> text(rows.getChildAt(0), R.id.tv_postage_desc1).equals("运费金额：15.0"));

        rows.getChildAt(0).findViewById(R.id.btn_postage_edit).performClick();
        StorePostEidtActivity del = startedFrom(plans, StorePostEidtActivity.class);
        ServerRule.idle(300);
        del.findViewById(R.id.ll_del_post).performClick();
        ServerRule.await(del::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 1);
        StorePostageActivity reopened = launch(StorePostageActivity.class, new Intent().putExtra("id", "1001"));
        RecyclerView shown = reopened.findViewById(R.id.rv_store_postage);
        ServerRule.await(() -> shown.getChildCount() == 1);
    }

    // ---- the way there ----

    /** A logged-in start (the saved token), which sets the user the screens read. */
    private static void logIn() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        ServerRule.await(() -> App.userDataModel != null && shadowOf(welcome).peekNextStartedActivity() != null);
    }

    /** The extras the store menu (StoreEnterActivity) puts for one of the merchant's stores. */
    private static Intent store(String id) {
        StoreModel.DataBean store = new StoreModel.DataBean();
        store.setId(id);
        store.setType(1);
        return new Intent().putExtra("storeModel", store);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        return open(screen, extras.setClassName("com.fenmerix.guoranhaomerchant", screen.getName()));
    }

    private static <T extends Activity> T startedFrom(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
