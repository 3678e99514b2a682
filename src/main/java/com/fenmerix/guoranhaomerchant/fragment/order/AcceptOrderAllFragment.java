/*
 * Shows the firm's order list from the order_list_take method in a pull-to-refresh layout, and
 * lets the user open an order or send a refund or confirm-send request for it. initListData
 * fetches one page: page 1 replaces the list and rebuilds the adapter, later pages append to it,
 * and pageCount tracks the next page to load. acceptOrderObjects is shared by the adapter, the
 * item click handlers and the two action requests, which change a row's status in place once the
 * server accepts. The first page is requested from initHttpData, and from setUserVisibleHint while
 * no page-1 response has arrived.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.order.AcceptOrderDescActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AcceptOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptOrderAllFragment extends BaseFragment {

    @BindView(R.id.trefresh_accept_all_order)
    TwinklingRefreshLayout trefresh_accept_all_order;
    @BindView(R.id.ll_accept_all_order_data)
    LinearLayout ll_accept_all_order_data;//标记有数据布局
    @BindView(R.id.ll_no_data_accept_all_orderk)
    LinearLayout ll_no_data_accept_all_orderk;//标记无数据布局
    @BindView(R.id.recyclerview_accept_all_order)
    RecyclerView recyclerview_accept_all_order;

    /**
     * Page size for both refresh and load-more. initHttpData passes the literal 10, which matches
     * it.
     */
    private final int pageSize = 10;
    /**
     * Next page for load-more. It starts at 1 and is advanced only after a response arrives.
     */
    private int pageCount = 1;
    private AcceptOrderAdapter acceptOrderAdapter;
    /**
     * Null until the first page-1 response. Adapter positions are used as indexes into this list.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;//集合对象

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_all;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initListData("1",1,10);
    }
    //初始化下拉刷新
    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(getFragmentContext());
        trefresh_accept_all_order.setHeaderView(headerView);
        trefresh_accept_all_order.setEnableOverScroll(false);
        trefresh_accept_all_order.setFloatRefresh(true);
        trefresh_accept_all_order.setHeaderHeight(140);
        trefresh_accept_all_order.setMaxHeadHeight(240);
        trefresh_accept_all_order.setTargetView(recyclerview_accept_all_order);
        // Refresh always reloads page 1. Load-more asks for pageCount, whatever value the last
        // response left there.
        trefresh_accept_all_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                initListData("1",1,pageSize);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                initListData("1",pageCount,pageSize);
            }
        });
    }

    //请求数据:全部
    private void initListData(String type,final int pageNo, int pageSize){
        // firmId is read from App.userDataModel, so firm info must be loaded before any list
        // request. All values are sent as strings.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String,String> map =new HashMap<>();
        map.put("method","order_list_take");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type",type);
        map.put("pageNo",""+pageNo);
        map.put("pageSize",""+pageSize);
        // Tells HttpUtils to hand onSucceed a DataBean, whose objects list holds the rows of this
        // page.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String msg, String status, AcceptOrderModel.DataBean dateBean) {
                Logger.i(dateBean.toString());
                final List<AcceptOrderModel.DataBean.ObjectsBean> objects = dateBean.getObjects();

                // pageNo is final so that the callback knows which page it answers. That decides
                // whether the list is replaced or appended to.
                if (pageNo == 1){//下拉刷新
                    acceptOrderObjects =objects;
                    // Emptiness is tested through the list's text form, which a standard empty
                    // list prints as [].
                    if ("[]".equals(objects.toString())){//空数据
                        Logger.i("下拉刷新无数据");
                        ll_accept_all_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_all_orderk.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt in both branches so that it uses the newly
                        // assigned list, even when that list is empty.
                        initRecycleview();
                    }else{
                        Logger.i("下拉刷新有数据");
                        ll_accept_all_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_all_orderk.setVisibility(View.GONE);
                        initRecycleview();
                    }
                }else{//加载更多
                    if ("[]".equals(objects.toString())){//空数据
                        // An empty later page leaves the rows and layouts as they are and only
                        // shows a toast.
                        showToast("没有更多了");
                    }else{
                        // Load-more appends to the list made by page 1. The adapter is rebuilt
                        // on every page 1, so it holds that list.
                        ll_accept_all_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_all_orderk.setVisibility(View.GONE);
                        acceptOrderObjects.addAll(objects);
                        int mSize = objects.size();
                        // The inserted range starts at the old size. Example: 10 rows plus a page
                        // of 4 gives size 14, so 4 rows are inserted starting at 14-4=10.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size()-mSize,mSize);
                    }
                }
                // Only a page-1 response or a non-empty later page advances the counter, so an
                // empty load-more asks for the same page again next time. Example: page 1 sets 2,
                // page 2 with rows sets 3, and an empty page 3 keeps 3.
                if (pageNo == 1 || !objects.isEmpty()){
                    pageCount = pageNo+1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Ends the spinner that matches the request: refresh for page 1, load-more for any
                // other page.
                if (pageNo == 1){
                    trefresh_accept_all_order.finishRefreshing();
                }else{
                    trefresh_accept_all_order.finishLoadmore();
                }
            }
        });
    }

    private void initRecycleview() {
        // The layout manager and adapter are recreated on every first page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_all_order.setLayoutManager(layoutManager);

        //绑定数据适配器
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_all_order.setAdapter(acceptOrderAdapter);
        //条目 点击事件:AcceptOrderDescActivity
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int pos){
                // The tapped position picks the row whose order code is passed to the detail
                // screen under the key order_desc.
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                intent.putExtra("order_desc",acceptOrderObjects.get(pos).getOrderCode());
                startActivity(intent);
            }

        });

        //条目对应“退货/确认配货”btn 点击事件
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int pos) {
                // Status and code are read from the shared list at the tapped position when the
                // button is pressed.
                String orderCode = acceptOrderObjects.get(pos).getOrderCode();
                String orderStatus = acceptOrderObjects.get(pos).getOrderStatus();
                Log.e("lixl",orderCode + "-----" + orderStatus);
                // Only status -2 sends the refund request and only 4 sends the confirm request. A
                // tap on a row with any other status does nothing.
                if(orderStatus.equals("-2")){
                    onRefundClicked(orderCode,pos);//退货
                }else if (orderStatus.equals("4")){
                    onConfirmClicked(orderCode,pos);//确定配货
                }
            }
        });
    }

    //点击“退货”
    private void onRefundClicked(final String orderCode, final int pos) {
        HttpUtils httpUtils= new HttpUtils(getFragmentContext());
        Map<String,String> map = new HashMap<>();
        map.put("method","order_refund");
        map.put("orderCode", orderCode);
        // Only a successful response changes local state, and its body is not read.
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String status, String dateBean) {
                // After the server accepts, the row is updated in place without reloading. A
                // refund marks it "-3". The row is found again by its order code.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (orderCode.equals(acceptOrderObjects.get(i).getOrderCode())) {
                        acceptOrderObjects.get(i).setOrderStatus("-3");
                        acceptOrderAdapter.notifyItemChanged(i);
                        break;
                    }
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

    //点击“确认配货”
    private void onConfirmClicked(final String orderCode, final int pos) {
        HttpUtils httpUtils= new HttpUtils(getFragmentContext());
        Map<String,String> map = new HashMap<>();
        map.put("method","order_confirm_send");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String status, String dateBean) {
                // This works like the refund update, but a confirmed send marks the row 7. The
                // loop stops at the first row with a matching code.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (orderCode.equals(acceptOrderObjects.get(i).getOrderCode())) {
                        acceptOrderObjects.get(i).setOrderStatus("7");
                        acceptOrderAdapter.notifyItemChanged(i);
                        break;
                    }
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
        // The parent is called first so that getUserVisibleHint returns the new value. Once a
        // page-1 response has arrived, becoming visible again does not reload the list.
        super.setUserVisibleHint(isVisibleToUser);
        //可见且尚未加载数据时请求第一页
        if (getUserVisibleHint() && acceptOrderObjects == null) {
            initListData("1",1,pageSize);
        }
    }
}
