/*
 * Shows a store's full-gift plans in a pull-to-refresh list, with one switch for the store-wide
 * enable flag and one switch per plan. initView reads the store from the "storeModel" intent
 * extra, registers on EventBus and sets up the refresh layout and adapter; initHttpData then loads
 * the list, and a pull-down or any UpdateList event loads it again. The fields status and list are
 * filled only by a successful list load, and the store switch and the edit callback read them
 * later. Each switch sends its change to the server and, if the request fails, puts the switch
 * back to its earlier value.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.FullGiftPlanAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateList;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.FullGiftEditModel;
import com.fenmerix.guoranhaomerchant.model.FullGiftListModel;
import com.fenmerix.guoranhaomerchant.model.NewCustomerStatusModel;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullGiftPlanActivity extends BaseActivity {

    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.tv_add_plan)
    TextView tvAddPlan;
    @BindView(R.id.sv_is_enable)
    SwitchView svIsnable;

    /**
     * Serializable store passed in as "storeModel". initView uses it without a null check, so the
     * activity needs that extra or getId throws a NullPointerException.
     */
    private StoreModel.DataBean Store;
    private String id;
    private FullGiftPlanAdapter listAdapter;
    /**
     * Store-wide flag held as "0" or "1". It starts at "0" until the list response replaces it, so
     * a tap before the first load asks for "1".
     */
    private String status = "0";
    /**
     * Plans from the latest list response. editProgram indexes into it by adapter position, so it
     * must be the same list the adapter shows.
     */
    private List<FullGiftListModel.DataBean.GiftItemListBean> list;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_full_gift_plan;
    }


    @Override
    protected void initView() {
        setMyTitle("满赠方案");
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        id = Store.getId();
        tvAddPlan.setTextColor(getResources().getColor(App.getMainColor()));
        // The guard stops EventBus from throwing on a second registration of the same subscriber
        // if initView runs again.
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
        // Unregistering here stops UpdateList events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.sv_is_enable, R.id.tv_add_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sv_is_enable:
                // Asks for the opposite of the current flag, so "1" sends "0" and "0" sends "1".
                // The old value is passed along so a failed request can restore the switch. Any
                // other status value sends nothing.
                if (status.equals("1")) {
                    setNewCustomerStatus(id, "0",status);
                } else if (status.equals("0")) {
                    setNewCustomerStatus(id, "1",status);
                }
                break;
            case R.id.tv_add_plan:
                // Empty bean and model strings open the editor for a new plan, with only the store
                // id filled.
                goToEdit("", "", Store.getId());
                break;

        }
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(FullGiftPlanActivity.this, LinearLayoutManager.VERTICAL, false);
        rvPlan.setLayoutManager(layoutManager);
        listAdapter = new FullGiftPlanAdapter(FullGiftPlanActivity.this);
        rvPlan.setAdapter(listAdapter);
        listAdapter.setListener(new FullGiftPlanAdapter.OnclickCallBack() {

            @Override
            public void setToggleSwitch(int position, FullGiftListModel.DataBean.GiftItemListBean bean, SwitchView switchView) {
                String itemId = bean.getId();
                int isNowAction = bean.getIsAction();
                // Flips the row's state: 0 becomes 1, and any other value becomes 0.
                int isUpdateAction = isNowAction == 0 ? 1 : 0;

                setPlanAction(position,itemId,isNowAction,isUpdateAction,switchView);
            }

            @Override
            public void editProgram(int position, String programId) {
                // Passes the whole plan as Gson JSON together with its id. This relies on list
                // having been filled by a successful load, since list is null before that.
                goToEdit(new Gson().toJson(list.get(position)), programId, Store.getId());
            }

        });
    }

    //判断启用状态
    private void isAction(String status) {
        // Only "1" and "0" move the switch. Any other string leaves its position as it is, but the
        // switch is still recolored with the app's main color.
        if (status.equals("1")) {
            svIsnable.toggleSwitch(true);//打开
        } else if (status.equals("0")) {
            svIsnable.toggleSwitch(false);//关闭
        }
        svIsnable.setColor(getResources().getColor(App.getMainColor()),getResources().getColor(App.getMainColor()));
    }


    /**
     * Puts the plan JSON (or ""), the plan id (or "") and the store id under the keys bean, model
     * and id.
     */
    private void goToEdit(String bean, String model, String id) {
        Intent intent = new Intent(FullGiftPlanActivity.this, FullGiftEditActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("model", model);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh.setHeaderView(header);
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);//保持内容不动，仅下拉头部悬浮
        trefresh.setHeaderHeight(70);//头部高度
        trefresh.setEnableLoadmore(false);//不允许上拉加载
        trefresh.setMaxHeadHeight(240);//最大下拉高度
        trefresh.setTargetView(rvPlan);//排除不因支持下拉悬浮的视图
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down reloads the whole list. Load-more is disabled above, so the empty
                // onLoadMore never does any work.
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
        initListData();
    }


    private void initListData() {
        // Each request builds its own HttpUtils, so the parse type set on it applies only to this
        // call.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "gift_item_page");
        map.put("firmId", id);


        // OBJECT_JSON is paired with a single DataBean here, while the reduction screen pairs
        // ARRAY_JSON with a list callback.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FullGiftListModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FullGiftListModel.DataBean>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String url, String secretKey, FullGiftListModel.DataBean data) {
                // One response sets both the store flag and the plan list. The adapter gets the
                // same list object that editProgram later reads.
                status = data.getStatus();
                list = data.getGiftItemList();
                listAdapter.setData(list);
                isAction(status);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Ends the pull-down animation as well as the dialog opened in onStart, so a
                // refresh never stays stuck.
                trefresh.finishRefreshing();
                dismissProgressDialog();
            }
        });
    }

    //切换满赠启用标识
    private void setNewCustomerStatus(String firmId, String isUpdateAction,String isNowAction) {
        // Sends the requested value as "status". The third argument is the value before the tap
        // and is used only to restore the switch. For example, with status "1" a tap sends "0"; if
        // that fails, isAction("1") turns the switch back on.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "set_gift_new_customer_status");
        map.put("firmId", firmId);
        map.put("status", isUpdateAction);

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, NewCustomerStatusModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<NewCustomerStatusModel.DataBean>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String url, String secretKey, NewCustomerStatusModel.DataBean data) {
                Log.e("lixl", "onSucceed: " + url);
                // The status returned by the server, not the one requested, becomes the new flag
                // and sets the switch.
                status = data.getStatus();
                isAction(status);
                showToast("设置成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                isAction(isNowAction);
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends isAction as a string, e.g. "0" to disable. On success the switch and the adapter row
     * take the server's returned isAction; on failure both go back to isNowAction.
     */
    private void setPlanAction(int position,String itemId,int isNowAction,int isUpdateAction,SwitchView switchView) {

        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "gift_item_action");
        map.put("itemId", itemId);
        map.put("isAction", "" + isUpdateAction);

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FullGiftEditModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FullGiftEditModel.DataBean>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String url, String secretKey, FullGiftEditModel.DataBean data) {
                Log.e("lixl", "onSucceed: " + url);
                // The toast follows the server's value: 0 shows the disabled message, and any
                // other value shows the enabled one.
                if (data.getIsAction() == 0) {
                    showToast("禁用成功");
                } else {
                    showToast("启用成功");
                }

                // Both the visible switch and the adapter's state for this position are set, so a
                // rebind of the row shows the same state.
                listAdapter.setSwitchStatus(switchView, data.getIsAction());
                listAdapter.updateData(position, data.getIsAction());

            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
