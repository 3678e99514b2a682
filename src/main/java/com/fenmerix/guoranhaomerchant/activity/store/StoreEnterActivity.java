/*
 * Shows the store management menu, choosing which entries appear from the store type and three
 * saved plan switches, and opens the matching editing screen when an entry is tapped. initView
 * takes the store model and type from the launching intent, and store type "5" hides the postage,
 * full-gift and giveaway entries. Each plan switch can only hide its entry and never shows one, so
 * an entry hidden by the type stays hidden. Clicks pass the same store model on to most target
 * screens.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FirstOderRductionActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullGiftPlanActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.FullReductionPlanActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.GiveawayManagerActivity;
import com.fenmerix.guoranhaomerchant.activity.store.StoreDetailActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreOfferActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StorePostageActivity;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

public class StoreEnterActivity extends BaseActivity {

    @BindView(R.id.ll_store_edit)
    LinearLayout llStoreEdit;
    @BindView(R.id.ll_first_order_rduction)
    LinearLayout llFirstOrderRduction;
    @BindView(R.id.ll_store_postage)
    LinearLayout llStorePostage;
    @BindView(R.id.ll_full_gift_plan)
    LinearLayout ll_full_gift_plan;
    @BindView(R.id.ll_giveaway_manager)
    LinearLayout ll_giveaway_manager;
    @BindView(R.id.ll_full_reduction_plan)
    LinearLayout ll_full_reduction_plan;
    /**
     * Store model from the "storeModel" extra; it is handed on unchanged to most of the editing
     * screens.
     */
    private StoreModel.DataBean Store;
    private String storeType;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_enter;
    }

    @Override
    protected void initView() {
        setMyTitle("店铺管理");
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        storeType = getIntent().getStringExtra("store_type");
        // store_type must be present, because equals is called on it directly and a missing extra
        // throws here. Any value other than "5" shows all six entries.
        if (!storeType.equals("5")) {
            llStoreEdit.setVisibility(View.VISIBLE);
            llFirstOrderRduction.setVisibility(View.VISIBLE);
            llStorePostage.setVisibility(View.VISIBLE);
            ll_full_reduction_plan.setVisibility(View.VISIBLE);
            ll_full_gift_plan.setVisibility(View.VISIBLE);
            ll_giveaway_manager.setVisibility(View.VISIBLE);
        } else {
            llStoreEdit.setVisibility(View.VISIBLE);
            llFirstOrderRduction.setVisibility(View.VISIBLE);
            llStorePostage.setVisibility(View.GONE);
            ll_full_reduction_plan.setVisibility(View.VISIBLE);
            ll_full_gift_plan.setVisibility(View.GONE);
            ll_giveaway_manager.setVisibility(View.GONE);
        }
        // Each switch defaults to 1 when unset: 1 keeps the entry as set above, and any other
        // value hides it. For example, a type "5" store with post_cost_plan 1 still has no postage
        // entry, because the block above already hid it.
        switch (SPUtil.getInt("first_order_plan", 1)) {//首单立减
            case 1:
                break;
            default: {
                llFirstOrderRduction.setVisibility(View.GONE);
            }
        }
        switch (SPUtil.getInt("off_item_plan", 1)) {//满减赠
            case 1:
                break;
            default: {
                ll_full_reduction_plan.setVisibility(View.GONE);
            }
        }
        switch (SPUtil.getInt("post_cost_plan", 1)) {//运费
            case 1:
                break;
            default: {
                llStorePostage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Binds the annotated views and click handlers to this activity once the base onCreate has
     * run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The offer entry is clickable, but initView never changes its visibility, so whether it shows
     * is left to the layout.
     */
    @OnClick({R.id.ll_store_edit, R.id.ll_store_offer, R.id.ll_first_order_rduction, R.id.ll_full_reduction_plan, R.id.ll_store_postage, R.id.ll_full_gift_plan, R.id.ll_giveaway_manager})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_store_edit:
                intent = new Intent(StoreEnterActivity.this, StoreDetailActivity.class);//店铺编辑
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_first_order_rduction:
                intent = new Intent(StoreEnterActivity.this, FirstOderRductionActivity.class);    //店铺首单立减
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_store_offer:
                intent = new Intent(StoreEnterActivity.this, StoreOfferActivity.class);    //店铺优惠
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_full_reduction_plan:
                intent = new Intent(StoreEnterActivity.this, FullReductionPlanActivity.class);    //满减计划
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_full_gift_plan:
                intent = new Intent(StoreEnterActivity.this, FullGiftPlanActivity.class);    //满赠计划
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_store_postage:
                intent = new Intent(StoreEnterActivity.this, StorePostageActivity.class);//店铺运费
                // The postage screen gets only the store id under "id", not the whole model, so
                // Store must be non-null here.
                intent.putExtra("id", Store.getId());
                startActivity(intent);
                break;
            case R.id.ll_giveaway_manager:
                // The giveaway screen opens with no extras.
                startActivity(new Intent(StoreEnterActivity.this, GiveawayManagerActivity.class));//赠非卖品
                break;
        }
    }
}
