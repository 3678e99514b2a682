/*
 * Shows a store's offer plans in a pull-to-refresh list and lets the user add an offer, edit one,
 * open its usage list, or switch it on and off. The store comes from the launching Intent under
 * "storeModel", and its id is sent as firmId in every list request. The list reloads when
 * initHttpData runs, when the user pulls down, and when an UpdateList event arrives. Toggling a
 * row sends the flipped isAction value to the server, then moves the adapter and switch to the new
 * state or back to the old one, depending on the reply. initListData relies on id and
 * storeOfferAdapter, which initView sets.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.StoreOfferAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateList;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.model.StoreOfferModel;
import com.fenmerix.guoranhaomerchant.model.StoreOfferOneModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店优惠方案列表
 */
public class StoreOfferActivity extends BaseActivity {


    /**
     * The text colour is set from App.getMainColor() in initView, and a tap goes to onViewClicked.
     */
    @BindView(R.id.tv_add_offer)
    TextView tvAddOffer;

    @BindView(R.id.rv_store_offer)
    RecyclerView rvStoreOffer;
    @BindView(R.id.trefresh_goods_list)
    TwinklingRefreshLayout trefreshGoodsList;
    @BindView(R.id.ll_offer_list_data)
    LinearLayout llOfferListData;


    /**
     * Shared by the add and edit navigations and rebuilt on each tap, so no extras carry over
     * between launches.
     */
    private Intent GoToEidtOffer;
    /**
     * The caller's store, whose id is used both as firmId in list requests and as the "id" extra
     * for the edit screen.
     */
    private StoreModel.DataBean Store;
    private String id;
    /**
     * Holds the last list returned by off_item_list and is replaced whole on each successful load.
     */
    private List<StoreOfferModel.StoreOfferDetailData> list;
    private StoreOfferAdapter storeOfferAdapter;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_offer;
    }

    @Override
    protected void initView() {

        setMyTitle("优惠方案");
        // If the "storeModel" extra is missing, Store is null and the next line throws a
        // NullPointerException.
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        id = Store.getId();

        tvAddOffer.setTextColor(getResources().getColor(App.getMainColor()));
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initTrefresh();
        initRecycleview();

    }

    @Override
    protected void initHttpData() {
        initListData();
    }

    @OnClick(R.id.tv_add_offer)
    public void onViewClicked() {
        GoToEidtOffer = new Intent(StoreOfferActivity.this, StoreOfferEditActivity.class);
        // Passes an empty "model" where editProgram passes the offer id, and both send the store
        // id as "id".
        GoToEidtOffer.putExtra("model", "");
        GoToEidtOffer.putExtra("id", Store.getId());
        startActivity(GoToEidtOffer);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);

        trefreshGoodsList.setHeaderView(headerView);
        trefreshGoodsList.setEnableOverScroll(false);
        trefreshGoodsList.setFloatRefresh(true);
        trefreshGoodsList.setHeaderHeight(70);
        // Load-more is off, which is why onLoadMore below is empty.
        trefreshGoodsList.setEnableLoadmore(false);
        trefreshGoodsList.setMaxHeadHeight(240);
        trefreshGoodsList.setTargetView(rvStoreOffer);
        // Pull-down reruns the full list request, and finishRefreshing in its callbacks hides the
        // header.
        trefreshGoodsList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Runs on the main thread because initListData's callbacks change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateList event) {
        initListData();
    }

    private void initListData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "off_item_list");
        map.put("firmId", id);
        // ARRAY_JSON goes with the List callback below. setOfferAction uses OBJECT_JSON with a
        // single-object callback.
        httpUtils.setFastParseJsonType(
                HttpUtils.ARRAY_JSON,
                StoreOfferModel.StoreOfferDetailData.class);

        httpUtils.request(map, new RequestCallback<List<StoreOfferModel.StoreOfferDetailData>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String content, List<StoreOfferModel.StoreOfferDetailData> storeOfferDetailData) {
                list = storeOfferDetailData;
                // The list container is made visible only after a successful load.
                llOfferListData.setVisibility(View.VISIBLE);
                storeOfferAdapter.setData(list);


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The header is stopped on failure and again in onFinish.
                trefreshGoodsList.finishRefreshing();
            }

            @Override
            public void onFinish(int what) {
                trefreshGoodsList.finishRefreshing();
            }
        });

    }

    /**
     * position is the adapter row, isNowAction the current state, isUpdateAction the requested
     * state, and view the switch to set afterwards.
     */
    private void setOfferAction(final int position , String id, final int isNowAction, final int isUpdateAction, final SwitchView view) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("method", "off_item_action");
        map.put("offItemId", id);
        // Sent as the string "0" or "1".
        map.put("isAction", isUpdateAction + "");
        httpUtils.setFastParseJsonType(
                HttpUtils.OBJECT_JSON,
                StoreOfferOneModel.StoreOfferDetailData.class);


        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String content, StoreOfferOneModel.StoreOfferDetailData storeOfferDetailData) {
                Log.e("onSucceed", "onSucceed: " + msg);
                // A parsed object counts as success. For example, with current 1 and target 0, the
                // disable toast shows and the row and switch are set to 0.
                if (storeOfferDetailData != null) {
                    showToast(isUpdateAction == 0 ? "禁用成功" : "启用成功");
                    storeOfferAdapter.setSwitchStatus(view, isUpdateAction);
                    storeOfferAdapter.updateData(position,isUpdateAction);
                } else {
                    // With no object, msg is read as JSON and statusStr is shown only for the two
                    // listed codes. The switch is then put back to isNowAction so the widget
                    // matches the unchanged state. If msg is not JSON, the exception is printed
                    // and no revert happens.
                    try {
                        JSONObject object = new JSONObject(msg);
                        String statusCode = object.optString("statusCode");
                        String statusStr = object.optString("statusStr");
                        if (statusCode.equals("101001") || statusCode.equals("101002")) {
                            showToast(statusStr);
                        }
                        storeOfferAdapter.setSwitchStatus(view, isNowAction);
                        storeOfferAdapter.updateData(position,isNowAction);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            }

            // On failure the switch is left as the widget last showed it.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        rvStoreOffer.setLayoutManager(linearLayoutManager);
        // Created before any request, because both request callbacks call into it.
        storeOfferAdapter = new StoreOfferAdapter(this);
        rvStoreOffer.setAdapter(storeOfferAdapter);
        storeOfferAdapter.setListener(new StoreOfferAdapter.OnclickCallBack() {
            @Override
            public void setToggleSwitch(final int position,StoreOfferModel.StoreOfferDetailData storeOfferDetailData, SwitchView view) {
                String id = storeOfferDetailData.getId();
                int isNowAction = storeOfferDetailData.getIsAction();
                // 0 becomes 1 and any other value becomes 0, so 1 gives 0 and 2 also gives 0.
                final int isUpdateAction = isNowAction == 0 ? 1 : 0;

                setOfferAction(position,id, isNowAction, isUpdateAction, view);
            }

            @Override
            public void editProgram(String offerId) {
                GoToEidtOffer = new Intent(StoreOfferActivity.this, StoreOfferEditActivity.class);
                GoToEidtOffer.putExtra("model", "" + offerId);
                GoToEidtOffer.putExtra("id", Store.getId());
                startActivity(GoToEidtOffer);
            }


            @Override
            public void userProgram(String offerId) {
                // The usage list screen receives only the offer id, under "offerId".
                Intent intent = new Intent(StoreOfferActivity.this, StoreOfferUseListActivity.class);
                intent.putExtra("offerId", offerId);
                startActivity(intent);
            }
        });
    }
}
