/*
 * Shows a store's full-reduction offers in a pull-to-refresh list whose rows can be switched on or
 * off, edited, or opened to see their use records. initView reads the store from the "storeModel"
 * extra, registers on EventBus and builds the refresh layout and adapter; initHttpData loads the
 * list, and a pull-down or any UpdateList event reloads it. A row switch sends the flipped state.
 * A success with data sets the row to the new state, while a null result or a failed request sets
 * it back to the old one.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.FullReductionPlanAdapter;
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

public class FullReductionPlanActivity extends BaseActivity {

    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.tv_add_plan)
    TextView tvAddPlan;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;

    private StoreModel.DataBean Store;
    private String id;
    private FullReductionPlanAdapter listAdapter;
    /**
     * Shared by the add button and the row edit callback; each click builds a new Intent into it.
     */
    private Intent GoToEidtOffer;
    private List<StoreOfferModel.StoreOfferDetailData> list;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_full_reduction_plan;
    }


    @Override
    protected void initView() {
        setMyTitle("满减方案");
        // Read without a null check, so the activity needs the "storeModel" extra or getId throws
        // a NullPointerException.
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        id = Store.getId();
        tvAddPlan.setTextColor(getResources().getColor(App.getMainColor()));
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick(R.id.tv_add_plan)
    public void onViewClicked() {
        GoToEidtOffer = new Intent(FullReductionPlanActivity.this, FullReductionPlanEditActivity.class);
        // An empty "model" extra opens the editor with no offer id, so a new offer is created.
        // "id" always carries the store id.
        GoToEidtOffer.putExtra("model", "");
        GoToEidtOffer.putExtra("id", Store.getId());
        startActivity(GoToEidtOffer);
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(FullReductionPlanActivity.this, LinearLayoutManager.VERTICAL, false);
        rvPlan.setLayoutManager(layoutManager);
        listAdapter = new FullReductionPlanAdapter(FullReductionPlanActivity.this);
        rvPlan.setAdapter(listAdapter);
        listAdapter.setListener(new FullReductionPlanAdapter.OnclickCallBack() {

            @Override
            public void setToggleSwitch(final int position, final StoreOfferModel.StoreOfferDetailData bean, final SwitchView switchView) {

                String offItemId = bean.getId();
                int isNowAction = bean.getIsAction();
                // Flips the row's state: 0 becomes 1, and any other value becomes 0. The result is
                // sent to the server as the requested state.
                int isUpdateAction = isNowAction == 0 ? 1 : 0;

                setOfferAction(position, offItemId, isNowAction, isUpdateAction, switchView);
            }

            @Override
            public void editProgram(String programId) {
                GoToEidtOffer = new Intent(FullReductionPlanActivity.this, FullReductionPlanEditActivity.class);
                // Prefixing "" always yields a String extra; a null programId becomes the text
                // "null" rather than a null extra.
                GoToEidtOffer.putExtra("model", "" + programId);
                GoToEidtOffer.putExtra("id", Store.getId());
                startActivity(GoToEidtOffer);
            }

            @Override
            public void userProgram(String programId) {
                Intent intent = new Intent(FullReductionPlanActivity.this, StoreOfferUseListActivity.class);
                // Opens the use-record screen for this offer, keyed by "offerId".
                intent.putExtra("offerId", programId);
                startActivity(intent);
            }

        });
    }


    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh.setHeaderView(header);
        trefresh.setEnableOverScroll(false);//取消越界回弹
        trefresh.setFloatRefresh(true);//保持内容不动，仅下拉头部悬浮
        trefresh.setHeaderHeight(70);//头部高度
        trefresh.setEnableLoadmore(false);//不允许上拉加载
        trefresh.setMaxHeadHeight(240);//最大下拉高度
        trefresh.setTargetView(rvPlan);//排除不因支持下拉悬浮的视图
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData();//下拉刷新
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateList event) {
        // Any UpdateList event reloads the list on the main thread, so new or changed offers
        // appear without a manual pull.
        initListData();
    }


    private void initListData() {
        // A fresh HttpUtils per request keeps this call's array parse type apart from the object
        // parse type used by setOfferAction.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "off_item_list");
        map.put("firmId", id);


        // ARRAY_JSON is paired with the list callback below; the switch request uses OBJECT_JSON
        // for a single object.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StoreOfferModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<List<StoreOfferModel.StoreOfferDetailData>>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String url, String secretKey, List<StoreOfferModel.StoreOfferDetailData> data) {
                // The response list replaces both the field and the adapter data. Failures leave
                // both unchanged, because onFailed is empty.
                list = data;
                listAdapter.setData(list);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the refresh header as well as the dialog, so a pull-down ends after this
                // request finishes.
                trefresh.finishRefreshing();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the flipped state as "isAction", e.g. "1" to enable. The row's switch and its adapter
     * state always end at either isUpdateAction or isNowAction.
     */
    private void setOfferAction(final int position, String offItemId, final int isNowAction, final int isUpdateAction, final SwitchView switchView) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "off_item_action");
        map.put("offItemId", offItemId);
        map.put("isAction", "" + isUpdateAction);

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String url, String secretKey, StoreOfferOneModel.StoreOfferDetailData data) {
                Log.e("onSucceed", "onSucceed: " + url);
                if (data != null) {
                    // The requested isUpdateAction decides both the toast and the row state here.
                    // Only a non-null result is taken as acceptance; the returned object is not
                    // read.
                    if (isUpdateAction == 0) {
                        showToast("禁用成功");
                    } else {
                        showToast("启用成功");
                    }

                listAdapter.setSwitchStatus(switchView, isUpdateAction);
                listAdapter.updateData(position, isUpdateAction);
                }else{
                    // A null result is treated as a rejection. The url argument is parsed as a
                    // JSON object, statusStr is shown only for the two listed statusCode values,
                    // and the row goes back to isNowAction. If parsing throws JSONException, the
                    // switch and row stay as they are.
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(url);
                        String  statusCode = obj.optString("statusCode");
                        String    statusStr = obj.optString("statusStr");
                        if (statusCode.equals("101001") || statusCode.equals("101002")) {
                            showToast(statusStr);
                        }
                        listAdapter.setSwitchStatus(switchView,isNowAction);
                        listAdapter.updateData(position,isNowAction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request puts both the switch and the adapter row back to the state
                // before the tap.
                listAdapter.setSwitchStatus(switchView, isNowAction);
                listAdapter.updateData(position, isNowAction);
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


}
