/*
 * Shows accepted orders of type "3" in a paged pull-to-refresh list, where tapping a row opens the
 * order detail screen. Every load runs through initListData with "order_list_take". A page-1
 * result replaces acceptOrderObjects and rebuilds the adapter, while a later page appends rows and
 * notifies only the new range. Page 1 is requested from initHttpData, from pull-down, and from
 * setUserVisibleHint while no list is held. This fragment has no resume-time reload flag, so
 * returning to it does not refetch on its own.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class AcceptOrderFinishFragment extends BaseFragment {

    /**
     * These views are filled in by AcceptOrderFinishFragment_ViewBinding and nulled again on
     * unbind.
     */
    @BindView(R.id.trefresh_accept_finish_order)
    TwinklingRefreshLayout trefresh_accept_finish_order;
    @BindView(R.id.ll_accept_finish_order_data)
    LinearLayout ll_accept_finish_order_data;
    @BindView(R.id.recyclerview_accept_finish_order)
    RecyclerView recyclerview_accept_finish_order;
    @BindView(R.id.ll_no_data_accept_finish_orderk)
    LinearLayout ll_no_data_accept_finish_orderk;


    /**
     * Next page for load-more. It becomes 2 after any first-page result and n+1 after a non-empty
     * page n. An empty page leaves it unchanged.
     */
    private int pageCount=1;
    private final int pageSize=10;
    /**
     * Stays null until a first-page result is stored, which is the "not loaded" test in
     * setUserVisibleHint. Later pages are appended to this same list.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;
    private AcceptOrderAdapter acceptOrderAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_finish;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        // The first load always starts at page 1.
        initListData("3", 1, pageSize);
    }

    private void initTrefresh() {
        //头部
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_accept_finish_order.setHeaderView(header);
        trefresh_accept_finish_order.setEnableOverScroll(false);
        trefresh_accept_finish_order.setFloatRefresh(true);
        trefresh_accept_finish_order.setHeaderHeight(140);// 设置下拉高度
        trefresh_accept_finish_order.setMaxHeadHeight(240);// 设置下拉最大高度
        // Pull and load-more gestures are measured against this RecyclerView.
        trefresh_accept_finish_order.setTargetView(recyclerview_accept_finish_order);
        trefresh_accept_finish_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 and replaces the list.
                initListData("3", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for pageCount. If page 2 came back empty, this asks for page 2 again.
                initListData("3", pageCount, pageSize);
            }
        });
    }

    /**
     * The callbacks capture pageNo, and it alone chooses between replacing the list and appending
     * to it.
     */
    private void initListData(String type,int pageNo,int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_take");
        // Needs App.userDataModel to hold firm info before any request is built.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // The response data is parsed as a single AcceptOrderModel.DataBean object.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String msg, AcceptOrderModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // Page 1 replaces whatever rows were loaded before.
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // "[]" is how an empty list prints. Both branches rebuild the recycler so the
                    // new list is always shown.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_accept_finish_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_finish_orderk.setVisibility(View.VISIBLE);
                        initRecycleview();
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_accept_finish_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_finish_orderk.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    // An empty later page only shows a toast and changes nothing else.
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // This runs after addAll: 10 old rows plus 5 new give a size of 15, so the
                        // insert starts at 15 - 5 = 10 with a count of 5.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);//注意本行代码放置的位置
                    }
                }
                // A non-empty later page or any page-1 result moves the counter on. An empty later
                // page does not.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount=pageNo+1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the header animation for page 1 and the load-more footer for any other
                // page.
                if(pageNo==1){
                    trefresh_accept_finish_order.finishRefreshing();
                }else{
                    trefresh_accept_finish_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * Called on each page-1 result, so the layout manager and adapter are replaced with
     * new ones on the fresh list.
     */
    private void initRecycleview() {
        // Rebuilt on every page-1 result, with a vertical layout that is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_finish_order.setLayoutManager(layoutManager);
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_finish_order.setAdapter(acceptOrderAdapter);
        //设置点击事件
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                // position is an index into acceptOrderObjects, the same list the adapter was
                // built from.
                intent.putExtra("order_desc", acceptOrderObjects.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        //设置按钮点击事件
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
            }
        });
    }

    /**
     * Loads page 1 once the fragment is visible and only while no list has been stored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户可见并且没有加载过数据才去加载数据
        if ( getUserVisibleHint() && acceptOrderObjects == null) {
            //请求数据
            initListData("3", 1, pageSize);
        }
    }
}
