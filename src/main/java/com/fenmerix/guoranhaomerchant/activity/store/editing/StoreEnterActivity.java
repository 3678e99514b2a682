/*
 * Store management menu. It forwards the store record from its launching Intent to the editing,
 * first-order reduction, offer and postage screens, and hides the postage entry for store type
 * "5".
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.StoreModel;

public class StoreEnterActivity extends BaseActivity {

    @BindView(R.id.ll_store_edit)
    LinearLayout llStoreEdit;
    @BindView(R.id.ll_first_order_rduction)
    LinearLayout llFirstOrderRduction;
    @BindView(R.id.ll_store_offer)
    LinearLayout llStoreOffer;
    @BindView(R.id.ll_store_postage)
    LinearLayout llStorePostage;

    /**
     * Passed on unchanged as the "storeModel" extra to three of the four target screens.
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
        Store =(StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        storeType = getIntent().getStringExtra("store_type");
        // The "store_type" extra must be present, since it is compared without a null check. Any
        // value other than "5" shows the postage row.
        if(!storeType.equals("5")){
            llStorePostage.setVisibility(View.VISIBLE);
        }else {
            llStorePostage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler below to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_store_edit, R.id.ll_first_order_rduction, R.id.ll_store_offer,R.id.ll_store_postage})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_store_edit:
                intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_first_order_rduction:
                intent = new Intent(this, FirstOderRductionActivity.class);
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            case R.id.ll_store_offer:
                intent = new Intent(this, StoreOfferActivity.class);
                intent.putExtra("storeModel", Store);
                startActivity(intent);
                break;
            // The postage screen receives only the store id, as "id", not the whole record.
            case R.id.ll_store_postage:
                intent = new Intent(this, StorePostageActivity.class);
                intent.putExtra("id", Store.getId());
                startActivity(intent);
                break;

        }
    }
}
