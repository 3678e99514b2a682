/*
 * Shows accepted orders fetched with the "order_list_take" method and type "2" as a paged
 * pull-to-refresh list, and lets the merchant confirm an order as sent. Every load goes through
 * initListData. A page-1 result replaces acceptOrderObjects and rebuilds the adapter through
 * initRecycleview, while a later page appends to that list and notifies only the inserted range.
 * acceptOrderObjects, acceptOrderAdapter and pageCount are shared by the refresh listener, the
 * request callbacks and the confirm flow, so load-more and confirm need a page-1 result to have
 * arrived first. Page 1 is requested from initHttpData, from setUserVisibleHint while no list is
 * held, from pull-down, and from onResume when a shared-preference flag is set.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptOrderDeliveringFragment extends BaseFragment {

    /**
     * These views are filled in by AcceptOrderDeliveringFragment_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.trefresh_accept_delivery_order)
    TwinklingRefreshLayout trefresh_accept_delivery_order;
    @BindView(R.id.ll_accept_delivery_order_data)
    LinearLayout ll_accept_delivery_order_data;
    @BindView(R.id.recyclerview_accept_delivery_order)
    RecyclerView recyclerview_accept_delivery_order;
    @BindView(R.id.ll_no_data_accept_delivery_order)
    LinearLayout ll_no_data_accept_delivery_order;

    /**
     * Page number that load-more asks for next. It becomes 2 after any page-1 result and n+1 after
     * a non-empty page n.
     */
    private int pageCount=1;
    private final int pageSize=10;
    /**
     * Holds null until the first page-1 result arrives, and setUserVisibleHint treats that null as
     * "not loaded yet". Appends and removals change this list in place and then notify the adapter
     * by index.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;
    private AcceptOrderAdapter acceptOrderAdapter;



    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_deliverying;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        // Initial load always asks for the first page.
        initListData("2", 1, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("lixl", "刷新走起--已接单--配送中");
        // Reloads only when the flag is set, then clears it so that one set flag causes one reload
        // rather than a reload on every resume.
        if(SPUtil.getBoolean("isRefreshOrder_delivering")){
            initListData("2", 1, pageSize);
            SPUtil.put("isRefreshOrder_delivering",false);
        }
    }

    private void initTrefresh() {
        //头部
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        // Uses a progress-style header, turns overscroll off and makes the header float over the
        // list while it refreshes.
        trefresh_accept_delivery_order.setHeaderView(header);
        trefresh_accept_delivery_order.setEnableOverScroll(false);
        trefresh_accept_delivery_order.setFloatRefresh(true);
        trefresh_accept_delivery_order.setHeaderHeight(140);// 设置下拉高度
        trefresh_accept_delivery_order.setMaxHeadHeight(240);// 设置下拉最大高度
        // The refresh layout watches the RecyclerView to decide when pull-down or load-more
        // gestures apply.
        trefresh_accept_delivery_order.setTargetView(recyclerview_accept_delivery_order);
        trefresh_accept_delivery_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1, which replaces the whole list.
                initListData("2", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more requests pageCount. For example, after pages 1 and 2 have loaded, this
                // asks for page 3.
                initListData("2", pageCount, pageSize);
            }
        });
    }

    /**
     * pageNo is captured by the callbacks below and decides whether the result replaces the list
     * (1) or appends to it (any other value).
     */
    private void initListData(String type,int pageNo,int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_take");
        // The firm id comes from App.userDataModel, so logged-in firm data must be present before
        // any load.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // Tells HttpUtils to parse the response data as one AcceptOrderModel.DataBean, which
        // onSucceed receives as dataBean.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String msg, AcceptOrderModel.DataBean dataBean) {
                Log.e("lixl---已接单--配送中",json);
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // A first page replaces the list outright, which drops any rows loaded before.
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // An empty list prints as "[]", so this branch means no orders. Both branches
                    // rebuild the recycler, so an emptied result also replaces the old adapter.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_accept_delivery_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_delivery_order.setVisibility(View.VISIBLE);
                        initRecycleview();
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_accept_delivery_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_delivery_order.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    // An empty later page only shows a toast and leaves the list and adapter
                    // untouched.
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // This must come after addAll so the size already includes the new rows.
                        // For example, 10 shown plus 10 new gives a size of 20, so the insert
                        // starts at 20 - 10 = 10 with a count of 10.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);//注意本行代码放置的位置
                    }
                }
                // If a load-more for page 3 comes back empty, pageCount stays 3, and the next
                // load-more asks for page 3 again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount=pageNo+1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Page 1 comes from the refresh paths and any other page from load-more, so this
                // stops the matching header or footer animation.
                if(pageNo==1){
                    trefresh_accept_delivery_order.finishRefreshing();
                }else{
                    trefresh_accept_delivery_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * Runs on every page-1 result, so each refresh replaces the layout manager and
     * adapter with new ones built on the fresh list.
     */
    private void initRecycleview() {
        // Vertical and not reversed, so the first order in the list is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_delivery_order.setLayoutManager(layoutManager);
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_delivery_order.setAdapter(acceptOrderAdapter);
        //设置点击事件
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                // position indexes acceptOrderObjects, the same list the adapter was built on, and
                // the order code is handed to the detail screen under "order_desc".
                intent.putExtra("order_desc", acceptOrderObjects.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        //设置按钮点击事件
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                // The code is read at click time and passed on, so the removal after the response
                // can find the row again even if positions have shifted by then.
                String orderCode = acceptOrderObjects.get(position).getOrderCode();
                onConfirmClicked(orderCode,position);
            }
        });
    }

    /*
     * 确认送出订单，成功后从列表移除
     * */
    private void onConfirmClicked(final String orderCode, final int position) {
        // Sends "order_confirm_send" for one order code. The row leaves the list only after the
        // request succeeds.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_confirm_send");
        map.put("orderCode",orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String msg, String dataBean) {
                //移除当前被删除的postion的item
                int index = -1;
                // The row is found by order code instead of the clicked position, because a
                // refresh can replace the list, or an earlier removal can shift it, before this
                // response arrives. If the code is not found, index stays -1 and nothing changes.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (TextUtils.equals(orderCode, acceptOrderObjects.get(i).getOrderCode())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    acceptOrderObjects.remove(index);
                    // Notifies only the one removed index, so the rows below it slide up without
                    // the whole list rebinding.
                    acceptOrderAdapter.notifyItemRemoved(index);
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


    /**
     * Requests page 1 when the fragment becomes visible and no page-1 result has been stored yet.
     * Once acceptOrderObjects is set, later visibility changes do not reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户可见并且没有加载过数据才去加载数据
        if ( getUserVisibleHint() && acceptOrderObjects == null) {
            //请求数据
            initListData("2", 1, pageSize);
        }
    }
}
