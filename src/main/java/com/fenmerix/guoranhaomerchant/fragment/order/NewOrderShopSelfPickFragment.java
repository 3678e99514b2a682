/*
 * Shows a paged list of new orders fetched with type 1 and lets the merchant confirm an order or
 * print its ticket over Bluetooth. initListData drives the list. A page-1 reply replaces
 * newOrderObjects, toggles the data and no-data panels and rebuilds the adapter through
 * initRecycleview. Later pages are appended in place and the adapter is told of the inserted
 * range. newOrderObjects and newOrderAdapter are shared by the load, confirm and click paths, so
 * the adapter wraps the same list object the other methods change. Printing needs printHelper,
 * created in onStart, and a device chosen through BluetoothDeviceList, whose result comes back via
 * onActivityResult.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.NewOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.NewOrderModel;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 到店自提
 */
public class NewOrderShopSelfPickFragment extends BaseFragment{
    //刷新
    @BindView(R.id.trefresh_self_pick)
    TwinklingRefreshLayout trefresh_self_pick;
    @BindView(R.id.recyclerview_self_pick)
    RecyclerView recyclerview_self_pick;
    @BindView(R.id.ll_new_order_shop_self_pick_data)
    LinearLayout ll_new_order_shop_self_pick_data;
    @BindView(R.id.ll_no_data_self_pick)
    LinearLayout ll_no_data_self_pick;

    /**
     * Null until the first page-1 reply arrives. After that it is the list from that reply, which
     * the adapter wraps and which load more and confirm change in place.
     */
    private List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects;
    private NewOrderAdapter newOrderAdapter;
    /**
     * Rows requested per page, for both refresh and load more.
     */
    private final int pageSize = 5;
    /**
     * Next page number for load more. It is set to one past the page of the last successful reply,
     * for example 2 after a refresh.
     */
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_new_order_shop_self_pick;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initListData("1",1,pageSize);
    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(getFragmentContext());
        trefresh_self_pick.setHeaderView(headerView);
        trefresh_self_pick.setEnableOverScroll(false);
        trefresh_self_pick.setFloatRefresh(true);
        trefresh_self_pick.setHeaderHeight(140);
        trefresh_self_pick.setMaxHeadHeight(240);
        trefresh_self_pick.setTargetView(recyclerview_self_pick);

        // Pull-down reloads page 1, which replaces the list. Pull-up asks for pageCount, the page
        // after the last one loaded.
        trefresh_self_pick.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData("1", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData("1", pageCount, pageSize);
            }
        });
    }

    // 判断定位是否开启
    public boolean isLocationEnabled() {
        // Stays 0 if the setting is not found, and 0 is LOCATION_MODE_OFF, so a missing setting
        // reports location as disabled.
        int locationMode = 0;
        String locationProviders;
        boolean isEnabled =true;
        // From KitKat on, the single location mode setting is read. On older releases only the
        // list of allowed providers is kept, and any non-empty value counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabled = !TextUtils.isEmpty(locationProviders);
        }
        return isEnabled;
    }


    private void initRecycleview() {
        // A fresh layout manager is set each time, since this method runs on every page-1 reply.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false);
        recyclerview_self_pick.setLayoutManager(layoutManager);
        // A new adapter is built on each page-1 result so that it wraps the list just
        // assigned.
        newOrderAdapter = new NewOrderAdapter(getFragmentContext(), newOrderObjects);
        recyclerview_self_pick.setAdapter(newOrderAdapter);

        //确认/打印按钮
        newOrderAdapter.setOnItemConfirmClickListener(new NewOrderAdapter.OnItemConfirmClickListener()
        {
            @Override
            public void onItemConfirmClick(View view, int position) {
                switch (view.getId()){
                    case R.id.tv_confirm:
                        // Ignores a position past the end, for example position 3 in a list of 3
                        // rows, and any click on an empty list.
                        if (newOrderObjects.size() > 0 && position <= newOrderObjects.size() - 1) {
                            //要先拿到orderCode
                            String orderCode = newOrderObjects.get(position).getOrderCode();
                            // Sends type 1 with the confirm request. The row is removed only once
                            // the server answers with success.
                            onConfirmClicked(orderCode, "1", position);
                        }
                        break;
                    case R.id.tv_print:
                        //打印小票
                        bluetoothConn(new Gson().toJson(newOrderObjects.get(position)));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    //====================================订单处理Model====================================
    private void initListData(String type, int pagernum, int pagesize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> param = new HashMap<>();
        param.put("method", "order_list_new");
        // App.userDataModel must already hold the firm info before any list request is built.
        param.put("firmId", App.userDataModel.getFirmInfo().getId());
        param.put("type", type);
        param.put("pageNo", pagernum + "");
        param.put("pageSize", pagesize + "");
        // Asks HttpUtils to parse the reply into NewOrderModel.DataBean, the type onSucceed
        // receives.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, NewOrderModel.DataBean.class);
        httpUtils.request(param, new RequestCallback<NewOrderModel.DataBean>(){
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, NewOrderModel.DataBean bean) {

                List<NewOrderModel.DataBean.PageBean.ObjectsBean> objectsBean = bean.getPage().getObjects();
                if (pagernum == 1) {
                    //下拉刷新 覆盖原集合数据
                    EventBus.getDefault().post(new EventBusModel("init_new_order_statue",""));
                    newOrderObjects = objectsBean;
                    // A list whose text is "[]" has no elements. The empty view is shown and the
                    // adapter is rebuilt on the empty list.
                    if("[]".equals(newOrderObjects.toString())){
                        Logger.i("下拉刷新无数据");
                        ll_new_order_shop_self_pick_data.setVisibility(View.GONE);
                        ll_no_data_self_pick.setVisibility(View.VISIBLE);
                        initRecycleview();
                    }else {
                        Logger.i("下拉刷新有数据");
                        ll_new_order_shop_self_pick_data.setVisibility(View.VISIBLE);
                        ll_no_data_self_pick.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    // An empty later page leaves the list as it is and only shows a toast.
                    if ("[]".equals(objectsBean.toString())) {
                        showToast("没有更多了");
                    } else {
                        //上拉加载
                        newOrderObjects.addAll(objectsBean);
                        // Index of the first appended row. A list of 5 that gets 5 more has size
                        // 10, so the new rows start at 10 - 5 = 5.
                        int positionStart = newOrderObjects.size() - objectsBean.size();
                        newOrderAdapter.notifyItemRangeInserted(positionStart, objectsBean.size());
                    }
                }
                // Runs for page 1 and for later pages alike: after page 1 it is 2, and after page
                // 2 it is 3.
                pageCount = pagernum + 1;
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Closes whichever indicator started this request: the header for page 1, the
                // footer for later pages.
                if (pagernum == 1) {
                    trefresh_self_pick.finishRefreshing();
                } else {
                    trefresh_self_pick.finishLoadmore();
                }
            }
        });
    }

    //========================================提交确定订单===========================
    private void onConfirmClicked(final String orderCode, String type, final int pos) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> param = new HashMap<>();
        param.put("method", "order_confirm");
        param.put("orderCode",orderCode);
        param.put("type",type);
        httpUtils.request(param, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, String bean) {
                //确认成功后移除数据
                int index = -1;
                // The order is found by its code rather than by the clicked position, because rows
                // can move between the click and the reply. For example, another confirm may
                // remove a row above it, or a refresh may replace the list.
                for (int i = 0; i < newOrderObjects.size(); i++) {
                    if (TextUtils.equals(orderCode, newOrderObjects.get(i).getOrderCode())) {
                        index = i;
                        break;
                    }
                }
                // Removes the row that currently holds the confirmed order, if it is still listed.
                // The rows below shift up.
                if (index >= 0) {
                    newOrderObjects.remove(index);
                    newOrderAdapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible and nothing has been loaded yet, page 1 is requested. Once
        // a page-1 reply has set newOrderObjects, this no longer fires.
        if (getUserVisibleHint()) {
            if (newOrderObjects == null) {
                initListData("1",1,pageSize);
            }
        }
    }

    //==================================================================蓝牙打印==================================
    private PrintHelper printHelper;
    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps a repeated onStart from creating and registering a second helper.
        if (printHelper == null) {
            printHelper = new PrintHelper(getActivity());
            printHelper.reg();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, then disconnects only if the helper marks the connection as open.
        printHelper.unReg();
        if(printHelper.connState==true){
            printHelper.bluetoothDisConn();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //意图返回的信息处理
        printHelper.onResultDeal(requestCode, resultCode, data);
    }

    //============================蓝牙打印===============================================
    public void bluetoothConn(String orderDetailInfo) {
        // Nothing happens unless printHelper.chikcBlue() returns true.
        if (printHelper.chikcBlue()) {
            // 判断缓存蓝牙的MAC地址
            if (TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {
                // With no saved address, the connection state is reset and the device list is
                // opened. This tap does not print.
                printHelper.connState = false;
                // 获取蓝牙的列表
                startActivityForResult(new Intent(getActivity(),BluetoothDeviceList.class), 1);
            } else {
                if (printHelper.connState) {//用户已经连接上蓝牙可以直接打印
                    printHelper.PrintDemo(orderDetailInfo);
                } else {//用户蓝牙还未连接或者连接已经断开，先要进行重连
                    // Reconnects to the saved address and marks the helper connected. The ticket
                    // is not printed on this tap, only on a later tap once connState is true.
                    printHelper.bluetoothConn();
                    printHelper.connState = true;
                }
            }
        }
    }
}
