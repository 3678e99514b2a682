/*
 * Tests the store management screens: first-order reduction, store offers, full-reduction, postage
 * and full-gift plans, gifts, and the store menu. Each screen is launched with the extras the app
 * puts, and the test follows each screen it starts. launch() sets the component on a caller's
 * intent. startedFrom() takes a screen's next started intent and checks its class. open() builds
 * the activity and records its controller in OPENED, which closeScreens() destroys and clears
 * after every test. Tests whose screens need the logged-in user call logIn() first. Validation
 * toasts are checked after a short idle; server results are waited for with ServerRule.await.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.Main2Activity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FirstOderRductionActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FirstOderRductionDetailActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullGiftChooseActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullGiftEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullGiftPlanActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullReductionPlanActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.GiveawayEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.GiveawayManagerActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullReductionPlanEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferUseListActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StorePostEidtActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StorePostageActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.fragment.GoodsFragment;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

import ch.ielse.view.SwitchView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
        // Lets replies to the last actions arrive while the screens still exist.
        ServerRule.idle(200);
        for (ActivityController<?> screen : OPENED) {
            // Each controller is run through pause, stop and destroy in turn.
            screen.pause().stop().destroy();
        }
        // The list is static and outlives each test instance, so it is cleared here.
        OPENED.clear();
        ServerRule.idle(200);
    }

    @Test
    public void firstOrderReductionIsWrittenThenSwitchedOff() {
        // store() builds the storeModel extra for store 1001, which the store screens read.
        FirstOderRductionActivity plan = launch(FirstOderRductionActivity.class, store("1001"));
        SwitchView onOff = plan.findViewById(R.id.switch_chose);
        // Lets the plan screen finish its load before the switch is tried.
        ServerRule.idle(300);
        onOff.performClick();
        ServerRule.idle(100);
        assertEquals("当前没有首单立减方案，请编辑后启用", ShadowToast.getTextOfLatestToast());
        // With no saved plan, switching on is refused and the switch stays off.
        assertFalse(onOff.isOpened());

        plan.findViewById(R.id.btn_first_order_edit).performClick();
        FirstOderRductionDetailActivity edit = startedFrom(plan, FirstOderRductionDetailActivity.class);
        type(edit, R.id.et_reduction_title, "新客立减");
        type(edit, R.id.et_reduction_price, "2.555");
        edit.findViewById(R.id.ll_save_reduction).performClick();
        ServerRule.idle(100);
        // 2.555 has three decimals and is refused as not precise to the cent; 2.5 passes.
        assertEquals("金额精确到分", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_reduction_price, "2.5");
        // The edit screen's own switch is turned on before saving, which the plan screen then
        // shows as on.
        edit.findViewById(R.id.switch_chose_reduction).performClick();
        edit.findViewById(R.id.ll_save_reduction).performClick();
        ServerRule.await(edit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The plan screen updates in place after the edit screen finishes.
        assertEquals("新客立减", text(plan.getWindow().getDecorView(), R.id.tv_first_order_name));
        assertTrue(onOff.isOpened());

        onOff.performClick();
        // Switching the saved plan off succeeds with a toast.
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(onOff.isOpened());
        // A fresh screen reads back from the server, showing that the amount and the off state
        // were kept.
        FirstOderRductionActivity again = launch(FirstOderRductionActivity.class, store("1001"));
        ServerRule.await(() -> "立减金额：2.5元".equals(text(again.getWindow().getDecorView(), R.id.tv_order_desc1)));
        assertFalse(((SwitchView) again.findViewById(R.id.switch_chose)).isOpened());
    }

    @Test
    public void storeOfferIsAddedEditedAndDeleted() {
        StoreOfferActivity offers = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView rows = offers.findViewById(R.id.rv_store_offer);
        // One offer is seeded for store 1001.
        ServerRule.await(() -> rows.getChildCount() == 1);
        assertEquals("优惠类型（立减优惠）：5元", text(rows.getChildAt(0), R.id.tv_offer_desc2));

        offers.findViewById(R.id.tv_add_offer).performClick();
        StoreOfferEditActivity add = startedFrom(offers, StoreOfferEditActivity.class);
        type(add, R.id.et_benefit_title, "满30打折");
        type(add, R.id.et_down_price, "30");
        // Lower 30 and upper 20 are refused because the lower bound must be below the upper; upper
        // 60 passes next.
        type(add, R.id.et_up_price, "20");
        // This switches the offer type to discount, so et_discount is the value that is read.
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
        // The new offer is row 1, and the amounts are shown as decimals: 30.0~60.0.
        assertEquals("金额区间（含下峰金额）：30.0~60.0元", text(rows.getChildAt(1), R.id.tv_offer_desc1));
        assertEquals("优惠类型（折扣优惠）：8.5折", text(rows.getChildAt(1), R.id.tv_offer_desc2));

        rows.getChildAt(1).findViewById(R.id.btn_offer_edit).performClick();
        StoreOfferEditActivity edit = startedFrom(offers, StoreOfferEditActivity.class);
        // The edit screen loads the offer before its fields are read, so the test waits for the
        // discount to appear.
        ServerRule.await(() -> "8.5".equals(text(edit.getWindow().getDecorView(), R.id.et_discount)));
        assertEquals("满30打折", text(edit.getWindow().getDecorView(), R.id.et_benefit_title));
        edit.findViewById(R.id.save_case).performClick(); // saved as it is, it stays a discount
        ServerRule.await(edit::isFinishing);
        rows.getChildAt(1).findViewById(R.id.btn_offer_edit).performClick();
        StoreOfferEditActivity again = startedFrom(offers, StoreOfferEditActivity.class);
        ServerRule.await(() -> "8.5".equals(text(again.getWindow().getDecorView(), R.id.et_discount)));
        again.findViewById(R.id.delete_case).performClick();
        // Deleting from the edit screen closes it and drops the list back to one row.
        ServerRule.await(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.switch_chose).performClick();
        // The remaining offer's row switch disables it.
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        StoreOfferActivity reopened = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView shown = reopened.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> shown.getChildCount() == 1);
        // A reopened list shows that the offer is still off.
        assertFalse(((SwitchView) shown.getChildAt(0).findViewById(R.id.switch_chose)).isOpened());
    }

    @Test
    public void anOfferWhoseLowerBoundIsOnlyAPointIsRefused() {
        // The add screen opens with its fields empty apart from what is typed below.
        StoreOfferActivity offers = launch(StoreOfferActivity.class, store("1001"));
        offers.findViewById(R.id.tv_add_offer).performClick();
        StoreOfferEditActivity add = startedFrom(offers, StoreOfferEditActivity.class);
        type(add, R.id.et_benefit_title, "满30打折");
        type(add, R.id.et_down_price, ".");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.idle(100);
        assertEquals("请输入正确的优惠金额（精确到分）", ShadowToast.getTextOfLatestToast());
        // The lone point is refused before any request, and the screen stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void offerIsAppliedToAnotherStore() {
        // The stores the offer can be applied to belong to the logged-in merchant, so a login is
        // needed.
        logIn();
        StoreOfferActivity offers = launch(StoreOfferActivity.class, store("1001"));
        RecyclerView rows = offers.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.btn_offer_use).performClick();
        StoreOfferUseListActivity use = startedFrom(offers, StoreOfferUseListActivity.class);
        use.findViewById(R.id.btn_save).performClick();
        ServerRule.idle(100);
        // Saving with no store chosen is refused.
        assertEquals("请选择一个门店使用时方案", ShadowToast.getTextOfLatestToast());

        RecyclerView stores = use.findViewById(R.id.rv_use_list);
        // The merchant's three stores are listed; row 1 is the branch.
        ServerRule.await(() -> stores.getChildCount() == 3);
        assertEquals("鲜果小铺 科技园店", text(stores.getChildAt(1), R.id.tv_offer_name));
        ((CheckBox) stores.getChildAt(1).findViewById(R.id.ck_multiple_choice)).performClick();
        use.findViewById(R.id.btn_save).performClick();
        ServerRule.await(use::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        StoreOfferActivity branch = launch(StoreOfferActivity.class, store("1002"));
        RecyclerView copied = branch.findViewById(R.id.rv_store_offer);
        ServerRule.await(() -> copied.getChildCount() == 1);
        // Store 1002 now lists one offer under the seeded offer's name, copied from 1001.
        assertEquals("满50减5", text(copied.getChildAt(0), R.id.tv_offer_name));
    }

    @Test
    public void fullReductionPlanIsAdded() {
        FullReductionPlanActivity plans = launch(FullReductionPlanActivity.class, store("1001"));
        RecyclerView rows = plans.findViewById(R.id.rv_plan);
        // One full-reduction plan is seeded.
        ServerRule.await(() -> rows.getChildCount() == 1);

        plans.findViewById(R.id.tv_add_plan).performClick();
        FullReductionPlanEditActivity add = startedFrom(plans, FullReductionPlanEditActivity.class);
        type(add, R.id.et_benefit_title, "满80减10");
        type(add, R.id.et_down_price, "80");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.idle(100);
        // A missing benefit amount is refused even though the threshold is filled in.
        assertEquals("优惠金额不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_benefit, "10");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        // The threshold is shown as a decimal: 80 becomes 80.0.
        assertEquals("满减条件金额（含）：80.0元", text(rows.getChildAt(1), R.id.tv_plan_desc1));
        assertEquals("优惠类型（满减优惠）：10元", text(rows.getChildAt(1), R.id.tv_plan_desc2));
    }

    @Test
    public void postagePlanIsAddedEditedAndDeleted() {
        // The postage screen takes the store id as the plain extra id instead of storeModel.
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
        // Equal weights of 5 and 5 are refused; the lower weight must be strictly less than the
        // upper.
        assertEquals("下峰重量需小于上峰重量", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_up_weight, "20");
        add.findViewById(R.id.ll_save_post).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        // The new plan is listed as row 0, ahead of the seeded one.
        assertEquals("远郊配送", text(rows.getChildAt(0), R.id.tv_postage_name));

        rows.getChildAt(0).findViewById(R.id.btn_postage_edit).performClick();
        StorePostEidtActivity edit = startedFrom(plans, StorePostEidtActivity.class);
        // The freight is shown as a decimal once the edit screen has loaded the plan.
        ServerRule.await(() -> "12.0".equals(text(edit.getWindow().getDecorView(), R.id.et_freight)));
        type(edit, R.id.et_freight, "15");
        edit.findViewById(R.id.ll_save_post).performClick();
        ServerRule.await(edit::isFinishing);
        // The list row updates to the new freight after the edit screen finishes.
        ServerRule.await(() -> text(rows.getChildAt(0), R.id.tv_postage_desc1).equals("运费金额：15.0"));

        rows.getChildAt(0).findViewById(R.id.btn_postage_edit).performClick();
        StorePostEidtActivity del = startedFrom(plans, StorePostEidtActivity.class);
        // Lets the edit screen load the plan before it is deleted.
        ServerRule.idle(300);
        del.findViewById(R.id.ll_del_post).performClick();
        ServerRule.await(del::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 1);
        StorePostageActivity reopened = launch(StorePostageActivity.class, new Intent().putExtra("id", "1001"));
        RecyclerView shown = reopened.findViewById(R.id.rv_store_postage);
        // A fresh screen confirms that the deletion was saved on the server.
        ServerRule.await(() -> shown.getChildCount() == 1);
    }

    @Test
    public void storeMenuShowsTheRowsOfItsStoreTypeAndItsMenus() {
        // the menu flags as the stores tab (GoodsFragment) saves them for a store that may not
        // have full-reduction plans
        SPUtil.put("first_order_plan", 1);
        // With off_item_plan at 0 the full-reduction row is hidden; with post_cost_plan at 1 the
        // postage row is shown for this shop.
        SPUtil.put("off_item_plan", 0);
        SPUtil.put("post_cost_plan", 1);
        // Store 1002 is opened with store type 1 passed as a string extra.
        StoreEnterActivity menu = launch(StoreEnterActivity.class, store("1002").putExtra("store_type", "1"));
        assertEquals(View.GONE, menu.findViewById(R.id.ll_full_reduction_plan).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_store_postage).getVisibility());
        menu.findViewById(R.id.ll_first_order_rduction).performClick();
        FirstOderRductionActivity firstOrder = startedFrom(menu, FirstOderRductionActivity.class);
        // The first-order screen opened from the menu loads store 1002's seeded plan.
        ServerRule.await(() -> "新客立减".equals(text(firstOrder.getWindow().getDecorView(), R.id.tv_first_order_name)));

        // With the flag at 1 and store type 5, full reduction shows while postage and gift manager
        // are hidden.
        SPUtil.put("off_item_plan", 1);
        StoreEnterActivity machine = launch(StoreEnterActivity.class, store("1003").putExtra("store_type", "5"));
        assertEquals(View.VISIBLE, machine.findViewById(R.id.ll_full_reduction_plan).getVisibility());
        assertEquals(View.GONE, machine.findViewById(R.id.ll_store_postage).getVisibility());
        assertEquals(View.GONE, machine.findViewById(R.id.ll_giveaway_manager).getVisibility());
        machine.findViewById(R.id.ll_store_offer).performClick();
        // Tapping the offers row is checked only to start StoreOfferActivity.
        startedFrom(machine, StoreOfferActivity.class);
    }

    @Test
    public void storesTabListsTheStoresAndOpensOneWithTheMenusItMayUse() {
        logIn();
        Main2Activity main = open(Main2Activity.class, new Intent());
        // GoodsFragment is placed into Main2Activity's content frame with commitNow, so its views
        // exist at once.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new GoodsFragment()).commitNow();
        RecyclerView stores = main.findViewById(R.id.recyclerview_good_list);
        // Five store rows are listed; row 2 is the branch.
        ServerRule.await(() -> stores.getChildCount() == 5);
        assertEquals("鲜果小铺 科技园店", text(stores.getChildAt(2), R.id.tv_store_name));

        stores.getChildAt(2).findViewById(R.id.iv_store_edit).performClick();
        // The start of the menu screen is waited for rather than expected right after the tap.
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        StoreEnterActivity menu = startedFrom(main, StoreEnterActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.ll_full_reduction_plan).getVisibility());
        // For this store the menu hides full reduction and shows first-order reduction.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_first_order_rduction).getVisibility());
    }

    @Test
    public void fullGiftPlanIsAddedWithAChosenGift() {
        logIn();
        FullGiftPlanActivity plans = launch(FullGiftPlanActivity.class, store("1001"));
        RecyclerView rows = plans.findViewById(R.id.rv_plan);
        ServerRule.await(() -> rows.getChildCount() == 1);
        // One full-gift plan is seeded, with a banana as its gift.
        assertEquals("赠品名称：香蕉", text(rows.getChildAt(0), R.id.tv_plan_desc2));
        SwitchView newCustomers = plans.findViewById(R.id.sv_is_enable);
        assertFalse(newCustomers.isOpened());
        // The new-customer switch starts off; turning it on is confirmed by a toast.
        newCustomers.performClick();
        ServerRule.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(newCustomers.isOpened());

        plans.findViewById(R.id.tv_add_plan).performClick();
        FullGiftEditActivity add = startedFrom(plans, FullGiftEditActivity.class);
        type(add, R.id.et_benefit_title, "满99送番茄");
        type(add, R.id.et_down_price, "99");
        add.findViewById(R.id.save_case).performClick();
        ServerRule.idle(100);
        // Saving without a gift is refused.
        assertEquals("请选择赠品", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_choose_giveaway).performClick();
        // The gift chooser is started for a result; it is built from that recorded intent.
        ShadowActivity.IntentForResult choice = shadowOf(add).getNextStartedActivityForResult();
        FullGiftChooseActivity choose = open(FullGiftChooseActivity.class, choice.intent);
        RecyclerView gifts = choose.findViewById(R.id.rv_plan);
        ServerRule.await(() -> gifts.getChildCount() == 2);
        // Selects the second gift; the title bar's right text confirms and finishes the chooser.
        gifts.getChildAt(1).findViewById(R.id.iv_choose).performClick();
        choose.findViewById(R.id.tv_right_text).performClick();
        assertTrue(choose.isFinishing());
        // The chooser's result code and intent are handed back to the add screen by hand.
        shadowOf(add).receiveResult(choice.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The benefit field summarises the choice as a count plus the gift's name.
        assertEquals("已选1件(小番茄)", text(add.getWindow().getDecorView(), R.id.et_benefit));
        add.findViewById(R.id.save_case).performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("满赠条件金额（含）：99.0元", text(rows.getChildAt(1), R.id.tv_plan_desc1));
        assertEquals("赠品名称：小番茄", text(rows.getChildAt(1), R.id.tv_plan_desc2));

        // Disabling the seeded plan is confirmed by a toast.
        rows.getChildAt(0).findViewById(R.id.switch_chose).performClick();
        ServerRule.await(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void giftIsAddedWithACroppedPhotoAndListed() throws Exception {
        logIn();
        // The photo slot's options need these permissions granted before the dialog offers them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GiveawayManagerActivity gifts = launch(GiveawayManagerActivity.class, new Intent());
        RecyclerView rows = gifts.findViewById(R.id.rv_plan);
        // Three gifts are listed for the merchant; row 1 is the small tomato.
        ServerRule.await(() -> rows.getChildCount() == 3);
        assertEquals("小番茄", text(rows.getChildAt(1), R.id.tv_good_name));

        gifts.findViewById(R.id.btn_good_add).performClick();
        GiveawayEditActivity add = startedFrom(gifts, GiveawayEditActivity.class);
        type(add, R.id.et_good_name, "草莓");
        type(add, R.id.et_good_spec, "100g/盒");
        type(add, R.id.et_good_price, "9.9");
        type(add, R.id.et_good_market_price, "12");
        type(add, R.id.et_good_total_weight, "100");
        type(add, R.id.et_good_sort, "4");
        type(add, R.id.et_good_count, "30");
        type(add, R.id.et_good_introduce, "赠品草莓");
        type(add, R.id.et_good_info, "满额赠送");
        // The save button is found by its visible label.
        byText(add.getWindow().getDecorView(), "保存").performClick();
        ServerRule.idle(100);
        // Every other field is filled, so only the missing image is refused.
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.iv_selected_good_1).performClick();
        // Tapping slot 1 opens a dialog whose album option starts the image picker for a result.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取").performClick();
        ShadowActivity screen = shadowOf(add);
        Intent album = screen.getNextStartedActivityForResult().intent;
        ActivityController<ImageGridActivity> picker = Robolectric.buildActivity(ImageGridActivity.class, album).setup();
        // The picker finishes by itself once it has run; its result is then delivered to the add
        // screen.
        ServerRule.await(() -> picker.get().isFinishing());
        screen.receiveResult(album, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        // The add screen then starts a crop screen. Its output is a three-byte temp file, passed
        // under the extra key the test sends.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        File cropped = File.createTempFile("crop", ".jpg");
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> out = new ArrayList<>();
        out.add(cropped.getPath());
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", out));
        // A long press on the filled slot makes it the logo, as in the machine test.
        add.findViewById(R.id.iv_selected_good_1).performLongClick();
        byText(add.getWindow().getDecorView(), "保存").performClick();
        ServerRule.await(add::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        // The new gift is the fourth item; scrolling creates its view holder before it is read.
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 4);
        rows.scrollToPosition(3);
        ServerRule.await(() -> rows.findViewHolderForAdapterPosition(3) != null);
        assertEquals("草莓", text(rows.findViewHolderForAdapterPosition(3).itemView, R.id.tv_good_name));

        // a gift is goods of the store editor: put off the shelf by its action and listed so here
        rows.scrollToPosition(0);
        ServerRule.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The first gift is taken off the shelf through its row action.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_good_stack).performClick();
        ServerRule.await(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()));
        GiveawayManagerActivity reopened = launch(GiveawayManagerActivity.class, new Intent());
        RecyclerView shown = reopened.findViewById(R.id.rv_plan);
        ServerRule.await(() -> shown.getChildCount() > 0);
        // The reopened list offers to put that gift back on the shelf, so the change was saved.
        assertEquals("上架", text(shown.getChildAt(0), R.id.btn_good_stack));
    }

    @Test
    public void giftIsEditedAndKeepsItsNewPrice() {
        logIn();
        // A login is needed because the gifts listed are the logged-in merchant's.
        GiveawayManagerActivity gifts = launch(GiveawayManagerActivity.class, new Intent());
        RecyclerView rows = gifts.findViewById(R.id.rv_plan);
        ServerRule.await(() -> rows.getChildCount() == 3);
        assertEquals("香蕉", text(rows.getChildAt(0), R.id.tv_good_name));
        // its picture is downloaded (to the device's /sdcard) to be uploaded again
        File saved = new File("/sdcard/", "temp_保存图片_0");
        // The file is deleted first, so the length check waits for this download and not for a
        // leftover file.
        saved.delete();
        rows.getChildAt(0).findViewById(R.id.btn_good_edit).performClick();
        // The intent is only peeked here, so it can reopen the same gift later; startedFrom then
        // takes it.
        Intent banana = shadowOf(gifts).peekNextStartedActivity();
        GiveawayEditActivity edit = startedFrom(gifts, GiveawayEditActivity.class);
        ServerRule.await(() -> saved.length() > 0);
        // Lets the edit screen finish filling its fields before the price is changed.
        ServerRule.idle(100);
        type(edit, R.id.et_good_price, "7.5");
        byText(edit.getWindow().getDecorView(), "保存").performClick();
        ServerRule.await(edit::isFinishing);

        GiveawayEditActivity again = open(GiveawayEditActivity.class, banana);
        // The reopened gift shows the price with two decimals: 7.5 becomes 7.50.
        ServerRule.await(() -> "7.50".equals(text(again.getWindow().getDecorView(), R.id.et_good_price)));
    }

    @Test
    public void machineStoreGiftKeepsItsMachinePriceAndALogoAfterAnEmptySlot() {
        // The extras GiveawayEditActivity reads: gift 11 of store 1001, opened as store type 5
        // with status 0.
        Intent banana = new Intent().putExtra("storeId", "1001").putExtra("goodId", "11").putExtra("storeType", "5").putExtra("status", "0");
        File first = new File("/sdcard/", "temp_保存图片_0");
        File third = new File("/sdcard/", "temp_保存图片_2");
        first.delete();
        // Both slot files are cleared so each wait sees a fresh download.
        third.delete();
        GiveawayEditActivity edit = launch(GiveawayEditActivity.class, banana);
        // The gift's first picture is downloaded into slot 1's file when the screen opens.
        ServerRule.await(() -> first.length() > 0);
        // a library picture in slot 3, slot 2 left empty, made the logo
        edit.findViewById(R.id.iv_selected_good_3).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从果然好图库中选取").performClick();
        // The library choice is handed back by hand, with result code 101 and a picture path in
        // chooseImagePath.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("chooseImagePath", "https://api.example/library/apple_2.png"));
        // The library picture is downloaded into slot 3's file; the idle lets the slot take it.
        ServerRule.await(() -> third.length() > 0);
        ServerRule.idle(100);
        edit.findViewById(R.id.iv_selected_good_3).performLongClick();
        type(edit, R.id.et_good_machine, "3.5");
        type(edit, R.id.et_good_production_date, "7");
        // The machine price and the other fields filled in here are ones the machine test fills
        // for type 5.
        type(edit, R.id.et_good_threshold, "5");
        byText(edit.getWindow().getDecorView(), "保存").performClick();
        ServerRule.await(edit::isFinishing);

        GiveawayEditActivity again = launch(GiveawayEditActivity.class, banana);
        // A fresh screen shows the machine price with two decimals and keeps the production date.
        ServerRule.await(() -> "3.50".equals(text(again.getWindow().getDecorView(), R.id.et_good_machine)));
        assertEquals("7", text(again.getWindow().getDecorView(), R.id.et_good_production_date));
    }

    // ---- the way there ----

    /** A logged-in start (the saved token), which sets the user the screens read. */
    private static void logIn() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        // Waits until the user model is set and the next screen is started, so later screens can
        // read the user.
        ServerRule.await(() -> App.userDataModel != null && shadowOf(welcome).peekNextStartedActivity() != null);
        // Takes the started intent so it is not left for later peeks on this screen.
        shadowOf(welcome).getNextStartedActivity();
    }

    /** The extras the store menu (StoreEnterActivity) puts for one of the merchant's stores. */
    private static Intent store(String id) {
        StoreModel.DataBean store = new StoreModel.DataBean();
        store.setId(id);
        // Every store built here has type 1; only the id differs.
        store.setType(1);
        return new Intent().putExtra("storeModel", store);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        // Sets the component on the caller's intent, then builds it through open(), so the
        // activity is recorded for closing.
        return open(screen, extras.setClassName("com.fenmerix.guoranhaomerchant", screen.getName()));
    }

    private static <T extends Activity> T startedFrom(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the screen started nothing, before the class check.
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume; the controller is kept so closeScreens() can
        // destroy the activity.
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

    private static View byText(View root, String text) {
        // Only shown views count, so a hidden view with the same label is skipped. The walk is
        // depth-first and returns the first match.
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
        // null when no shown TextView has this text; callers that click it directly then fail with
        // a NullPointerException.
        return null;
    }
}
