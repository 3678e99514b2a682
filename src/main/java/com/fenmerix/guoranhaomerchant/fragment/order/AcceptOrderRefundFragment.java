/*
 * Shows the accepted-order list requested with type "4", with pull-to-refresh, load-more paging
 * and a refund request for each row. initListData posts order_list_take. A page-1 result replaces
 * acceptOrderObjects and builds a fresh adapter on it, while a later page appends to that same
 * list and notifies only the inserted range. pageCount holds the next page number for load-more.
 * Page 1 is requested from initHttpData, from setUserVisibleHint while no list exists, from
 * onResume when the isRefreshOrder_refund preference is true, and from pull-to-refresh.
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
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptOrderRefundFragment extends BaseFragment {

    @BindView(R.id.trefresh_accept_refund_order)
    TwinklingRefreshLayout trefresh_accept_refund_order;
    @BindView(R.id.ll_accept_refund_order_data)
    LinearLayout ll_accept_refund_order_data;
    @BindView(R.id.recyclerview_accept_refund_order)
    RecyclerView recyclerview_accept_refund_order;
    @BindView(R.id.ll_no_data_accept_refund_orderk)
    LinearLayout ll_no_data_accept_refund_orderk;

    //接单列表
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;
    /**
     * Created on every first page, wrapping the same list instance that later pages
     * append to.
     */
    private AcceptOrderAdapter acceptOrderAdapter;

    //页容量
    private final int pageSize = 10;
    //页码
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_refund;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        // Every list request in this fragment passes type "4" as the filter.
        initListData("4", 1, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("orderdev","刷新走起--已接单--退款申请");
        // The preference works as a one-shot request. It is cleared right after the reload starts,
        // so later resumes do not reload unless it is set to true again.
        if (SPUtil.getBoolean("isRefreshOrder_refund")) {
            initListData("4", 1, pageSize);
            SPUtil.put("isRefreshOrder_refund", false);
        }
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_accept_refund_order.setHeaderView(header);
        trefresh_accept_refund_order.setEnableOverScroll(false);
        trefresh_accept_refund_order.setFloatRefresh(true);
        trefresh_accept_refund_order.setHeaderHeight(140);
        trefresh_accept_refund_order.setMaxHeadHeight(240);
        trefresh_accept_refund_order.setTargetView(recyclerview_accept_refund_order);
        trefresh_accept_refund_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and on success pageCount becomes 2.
                AcceptOrderRefundFragment.this.initListData("4", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for pageCount. For example, after pages 1 and 2 have loaded it is
                // 3.
                AcceptOrderRefundFragment.this.initListData("4", pageCount, pageSize);
            }
        });
    }

    /**
     * The pageSize parameter hides the field of the same name, and every caller passes the field,
     * 10. A pageNo of 1 means a reset, and any other number means an append.
     */
    private void initListData(final String type, final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_take");
        // If App.userDataModel or its firm info is null, this throws before any request is sent.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        // The response data is parsed into AcceptOrderModel.DataBean, which onSucceed receives as
        // dataBean.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, AcceptOrderModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                if (pageNo == 1) {
                    // The old list is dropped here. The current adapter still points at it until
                    // initRecycleview installs a new one.
                    acceptOrderObjects = objects;
                    // An empty page is detected by the list's string form, since a standard Java
                    // list prints "[]" only when it has no elements. A null objects list would
                    // throw here.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_accept_refund_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_refund_orderk.setVisibility(View.VISIBLE);
                        // The adapter is rebuilt even for an empty result, so that it wraps the
                        // new empty list that later pages append to.
                        initRecycleview();
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_accept_refund_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_refund_orderk.setVisibility(View.GONE);
                        // A new layout manager and adapter are installed on every
                        // refresh.
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The new rows sit at the end. For example, with 10 rows loaded and a page
                        // of 4, the list grows to 14 and the insert starts at 14 - 4 = 10 with a
                        // count of 4.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                    }
                }

                // An empty later page leaves this unchanged. For example, after an empty page 3 the
                // next load-more asks for page 3 again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // This runs after failure as well as success and stops the spinner that matches
                // the page. A page-1 load started from onResume or from visibility also stops the
                // refresh header.
                if (pageNo == 1)
                    trefresh_accept_refund_order.finishRefreshing();
                else
                    trefresh_accept_refund_order.finishLoadmore();
            }
        });
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_refund_order.setLayoutManager(layoutManager);
        // The adapter gets the same list instance held in acceptOrderObjects, which is why rows
        // appended in onSucceed appear after notifyItemRangeInserted.
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_refund_order.setAdapter(acceptOrderAdapter);
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                // position indexes acceptOrderObjects, the list this adapter was built on. The
                // order code goes to AcceptOrderDescActivity as the "order_desc" extra.
                intent.putExtra("order_desc", acceptOrderObjects.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        //退款申请
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                String orderCode = acceptOrderObjects.get(position).getOrderCode();
                onRefundClicked(orderCode, position);

            }
        });
    }

    /**
     * On success only this row, found again by its order code, is updated locally to status "-3",
     * with no list reload.
     */
    private void onRefundClicked(final String orderCode, final int position) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_refund");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                // Matching by order code instead of the clicked position still finds the row if
                // pages were appended in the meantime. If a refresh dropped the order, nothing
                // matches and nothing changes.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null list means no page-1 result has been stored yet. The first time the pager makes
        // this page visible, it loads page 1.
        if (getUserVisibleHint() && acceptOrderObjects == null) {
            initListData("4", 1, pageSize);
        }
    }
}
