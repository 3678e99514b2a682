/*
 * Shows a firm's postage plans in a pull-to-refresh list, letting the user switch each plan on or
 * off and open a screen to add or edit a plan. The firm id comes from the launching intent and is
 * used for the list request and for every editor launch. The list is fetched by one request, both
 * on first load and on pull. Switch taps go through the adapter callback to a server request, and
 * the switch is put back when the server does not confirm. Changes saved on the editor arrive as
 * EventBus events that patch the adapter in place instead of reloading, so the subscription must
 * stay registered from initView until onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.StorePostageAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.StorePostageModel;
import com.fenmerix.guoranhaomerchant.model.StorePostageOneModel;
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

public class StorePostageActivity extends BaseActivity {
    @BindView(R.id.tv_add_offer)
    TextView tvAddOffer;
    @BindView(R.id.trefresh_goods_list)
    TwinklingRefreshLayout trefreshGoodsList;
    @BindView(R.id.rv_store_postage)
    RecyclerView rvStorePostage;

    private StorePostageAdapter storePostageAdapter;
    /**
     * Most recent list returned by the list request; the same reference is handed to the adapter.
     */
    private List<StorePostageModel.StorePostageDetailData> list;
    /**
     * Firm id read from the "id" intent extra; it is sent as firmId when listing plans and
     * forwarded to the editor in both add and edit mode.
     */
    private String id;

    @BindView(R.id.ll_postage_list_data)
    LinearLayout llPostageListData;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_postage;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; without it the postage_add, postage_update and
        // postage_del events would never reach updateAdapter.
        EventBus.getDefault().register(this);
        setMyTitle("邮费方案");
        id = getIntent().getStringExtra("id");
        tvAddOffer.setTextColor(getResources().getColor(App.getMainColor()));
        initTrefresh();
        initRecycleview();
    }

    @Override
    protected void initHttpData() {
        // The first load uses the same request as pull-to-refresh.
        initListData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_add_offer)
    public void onViewClicked() {
        Intent intent = new Intent(StorePostageActivity.this, StorePostEidtActivity.class);
        intent.putExtra("id", id);
        // Add mode passes only the firm id; editProgram below also passes the plan id and uses
        // "edit".
        intent.putExtra("type", "add");
        startActivity(intent);
    }

    //初始化列表刷新
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefreshGoodsList.setHeaderView(header);
        trefreshGoodsList.setEnableOverScroll(false);
        trefreshGoodsList.setFloatRefresh(true);
        trefreshGoodsList.setHeaderHeight(70);
        // Load-more is off, so the empty onLoadMore has no work; the whole list comes from the
        // single list request.
        trefreshGoodsList.setEnableLoadmore(false);
        trefreshGoodsList.setMaxHeadHeight(240);
        trefreshGoodsList.setTargetView(rvStorePostage);
        trefreshGoodsList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull refetches the whole list; the spinner is stopped by the request's
                // onFailed and onFinish callbacks.
                initListData();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    //网络请求获取数据
    private void initListData() {
        final HttpUtils httpUtils = new HttpUtils(this);
        Map<String,String> map=new HashMap<>();
        map.put("method","post_cost_item_list");
        // firmId selects which firm's plans the server returns.
        map.put("firmId",id);
        // ARRAY_JSON pairs with the List callback below; setOfferAction uses OBJECT_JSON with a
        // single-object callback.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON,StorePostageModel.StorePostageDetailData.class);
        httpUtils.request(map, new RequestCallback<List<StorePostageModel.StorePostageDetailData>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<StorePostageModel.StorePostageDetailData> storePostageDetailDatas) {
                // The list field is replaced wholesale by each response, not merged with earlier
                // data.
                list = storePostageDetailDatas;
                // An empty list prints as "[]". In that case the adapter is emptied and the list
                // layout stays visible, so it can still be pulled to refresh.
                if ("[]".equals(list.toString())) {
                    Logger.i("下拉刷新无数据");
                    llPostageListData.setVisibility(View.VISIBLE);
                    storePostageAdapter.setData(list);

                } else {
                    Logger.i("下拉刷新有数据");
                    llPostageListData.setVisibility(View.VISIBLE);
                    storePostageAdapter.setData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                trefreshGoodsList.finishRefreshing();;
            }

            @Override
            public void onFinish(int what) {
                // Stopping here as well means the spinner ends whether the request succeeded or
                // failed.
                trefreshGoodsList.finishRefreshing();;
            }
        });
    }

    //网络请求 修改邮费方案启用状态
    private void setOfferAction(final int position, String offItemId, final int isNowAction, final int isUpdateAction, final SwitchView view) {
        // Sends the new state isUpdateAction for one plan; isNowAction is kept so the switch and
        // the row can be put back if the server does not confirm.
        final HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "post_cost_item_action");
        map.put("postCostItemId", offItemId);
        // Example: a plan currently at isAction 1 is sent with isAction "0".
        map.put("isAction", "" + isUpdateAction);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StorePostageOneModel.StorePostageDetailData.class);
        httpUtils.request(map, new RequestCallback<StorePostageOneModel.StorePostageDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, StorePostageOneModel.StorePostageDetailData storePostageDetailData) {
                Log.e("onSucceed", "onSucceed: "+json );
                StorePostageOneModel.StorePostageDetailData oneData = storePostageDetailData;
                // A non-null parsed object counts as success: the toast reports disabled when
                // isUpdateAction is 0 and enabled otherwise, and both the switch and the row take
                // the new state.
                if (oneData != null) {
                    if (isUpdateAction == 0) {
                        showToast("禁用成功");
                    } else {
                        showToast("启用成功");
                    }
                    storePostageAdapter.setSwitchStatus(view, isUpdateAction);
                    storePostageAdapter.updateData(position, isUpdateAction);
                } else {
                    // With no parsed data, statusCode and statusStr are read from the raw JSON;
                    // the server message is shown only for 101001 or 101002, and the switch and
                    // row go back to isNowAction whatever the code.
                    try {
                        JSONObject obj = new JSONObject(json);
                        String statusCode = obj.optString("statusCode");
                        String statusStr = obj.optString("statusStr");
                        if (statusCode.equals("101001") || statusCode.equals("101002")) {
                            showToast(statusStr);
                        }
                        storePostageAdapter.setSwitchStatus(view, isNowAction);
                        storePostageAdapter.updateData(position, isNowAction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request puts the switch and the row back to the state before the tap.
                storePostageAdapter.setSwitchStatus(view, isNowAction);
                storePostageAdapter.updateData(position, isNowAction);
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //初始化RecycleView
    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvStorePostage.setLayoutManager(linearLayoutManager);
        storePostageAdapter = new StorePostageAdapter(this);
        rvStorePostage.setAdapter(storePostageAdapter);
        // The adapter reports switch taps and edit taps through this callback, while the activity
        // makes all network calls and starts all screens.
        storePostageAdapter.setListener(new StorePostageAdapter.OnclickCallBack() {
            @Override
            public void setToggleSwitch(int position, StorePostageModel.StorePostageDetailData detailData, SwitchView view) {
                String offItemId = detailData.getId();
                int isNowAction = detailData.getIsAction();
                int isUpdateAction;
                // Flips the state: 0 becomes 1 and any other value becomes 0, so a plan at 1 is
                // sent 0.
                if (isNowAction == 0) {
                    isUpdateAction = 1;
                } else {
                    isUpdateAction = 0;
                }
                // The tapped SwitchView is passed along so the request callbacks can set it
                // directly.
                setOfferAction(position, offItemId, isNowAction, isUpdateAction, view);
            }

            @Override
            public void editProgram(String postageId) {
                Intent intent = new Intent(StorePostageActivity.this, StorePostEidtActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("postageId", postageId);
                intent.putExtra("type", "edit");
                startActivity(intent);
            }
        });
    }

    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(EventBusModel eventBusModel) {
        // code picks the kind of change; any event whose object is not a StorePostageOneModel item
        // is ignored, whatever its code.
        String code = eventBusModel.getCode();
        Object object = eventBusModel.getObject();
        if (object instanceof StorePostageOneModel.StorePostageDetailData) {
            if (code.equals("postage_del")) {
                StorePostageOneModel.StorePostageDetailData oneData = (StorePostageOneModel.StorePostageDetailData) object;
                // This local id is the plan's own id and hides the firm id field within this
                // branch.
                String id = oneData.getId();
                storePostageAdapter.delData(id);
            } else if (code.equals("postage_add")) {
                // Add and update events carry the single-item model, so it is first converted to
                // the list item type the adapter holds.
                StorePostageModel.StorePostageDetailData detailData = saveData((StorePostageOneModel.StorePostageDetailData) object);
                storePostageAdapter.addData(detailData);
            } else if (code.equals("postage_update")) {
                StorePostageModel.StorePostageDetailData detailData = saveData((StorePostageOneModel.StorePostageDetailData) object);
                storePostageAdapter.updateData(detailData);
            }
        }
    }

    //相同Bean 赋值
    private StorePostageModel.StorePostageDetailData saveData(StorePostageOneModel.StorePostageDetailData oneData) {
        // Copies eleven fields one by one from the single-item model into a new list item; a field
        // added to both models must also be copied here to show up after an add or update event.
        StorePostageModel.StorePostageDetailData detailData = new StorePostageModel.StorePostageDetailData();
        detailData.setId(oneData.getId());
        detailData.setItemName(oneData.getItemName());
        detailData.setCreateTime(oneData.getCreateTime());
        detailData.setIsAction(oneData.getIsAction());
        detailData.setPostCost(oneData.getPostCost());
        detailData.setMinCost(oneData.getMinCost());
        detailData.setMaxCost(oneData.getMaxCost());
        detailData.setMinWeight(oneData.getMinWeight());
        detailData.setMaxWeight(oneData.getMaxWeight());
        detailData.setFirmId(oneData.getFirmId());
        detailData.setFirmName(oneData.getFirmName());
        return detailData;
    }
}
