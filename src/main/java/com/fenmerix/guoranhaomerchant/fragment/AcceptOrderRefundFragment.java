/*
 * Shows a paged list of the firm's taken orders of type "4" in a pull-to-refresh list, switching
 * between a data area and an empty placeholder. initView, visibility changes and the refresh
 * listener all call initListData, which posts an order_list_take request. onSucceed either
 * replaces the list (page 1) or appends to it, and pageCount records the next page for load-more.
 * The adapter wraps the same list object held in acceptOrderObjects, so appends need only a
 * range-insert notification, while each non-empty first page builds a fresh adapter. onFinish
 * closes whichever refresh or load-more indicator the page number implies.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.AcceptOrderDescActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AcceptOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款订单
 */

public class AcceptOrderRefundFragment extends BaseFragment {
    @BindView(R.id.trefresh_accept_refund_order)//下拉刷新
    TwinklingRefreshLayout trefresh_accept_refund_order;
    /**
     * Each response that changes the view shows either this container or
     * ll_no_data_accept_refund_orderk and hides the other.
     */
    @BindView(R.id.ll_accept_refund_order_data)
    LinearLayout ll_accept_refund_order_data;
    @BindView(R.id.recyclerview_accept_refund_order)
    RecyclerView recyclerview_accept_refund_order;
    @BindView(R.id.ll_no_data_accept_refund_orderk)
    LinearLayout ll_no_data_accept_refund_orderk;

    /**
     * Stays null until initRecycleview first runs, which happens only on the first non-empty page.
     */
    private AcceptOrderAdapter acceptOrderAdapter;
    private final int pageSize = 10;
    /**
     * Next page number for load-more; it starts at 1 and only onSucceed changes it.
     */
    private int pageCount = 1;
    /**
     * Stays null until the first page-1 response. The adapter holds a reference to this same list,
     * so after page 1 it is grown in place with addAll rather than reassigned.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_refund;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initTrefresh();
        initListData("4", 1, pageSize);
    }

    /**
     * 初始化下拉刷新
     */
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_accept_refund_order.setHeaderView(header);
        trefresh_accept_refund_order.setEnableOverScroll(false);//是否开启越界回弹
        trefresh_accept_refund_order.setFloatRefresh(true);
        trefresh_accept_refund_order.setHeaderHeight(140);
        trefresh_accept_refund_order.setMaxHeadHeight(240);
        trefresh_accept_refund_order.setTargetView(recyclerview_accept_refund_order);
        trefresh_accept_refund_order.setOnRefreshListener(new RefreshListenerAdapter() {
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, which replaces the list.
                initListData("4", 1, pageSize);
            }

            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Pull-up asks for the page after the last one loaded, for example 3 after pages 1
                // and 2 came back non-empty.
                initListData("4", pageCount, pageSize);
            }
        });
    }

    /**
     * 接单列表
     * @param type 订单类型
     * @param pageNo
     * @param pageSize
     */
    private void initListData(String type, final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_take");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);//订单类型 4 是退款
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        httpUtils.setRepeateRequest(true);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, AcceptOrderModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // A first page swaps in the new list object, and initRecycleview below builds an
                // adapter over that object.
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // Emptiness is judged by the list's string form, which for a standard List is
                    // "[]" only when it has no elements.
                    if ("[]" .equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_accept_refund_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_refund_orderk.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_accept_refund_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_refund_orderk.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    if ("[]" .equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The adapter is still null if page 1 came back empty but a later page has
                        // items, so the list view is built here instead of notified.
                        if (acceptOrderAdapter == null) {
                            ll_accept_refund_order_data.setVisibility(View.VISIBLE);
                            ll_no_data_accept_refund_orderk.setVisibility(View.GONE);
                            initRecycleview();
                        } else {
                            // Example: 10 items are shown and 10 more arrive; the size is now 20,
                            // so positions 10 to 19 are announced as inserted.
                            acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                        }
                    }
                }
                // After page 1 this is 2, and after a non-empty page n it is n+1. An empty later
                // page leaves it unchanged.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // The request's own page number picks the indicator to stop: page 1 comes from the
                // first load or a refresh, any other page from load-more.
                if (pageNo == 1) {
                    trefresh_accept_refund_order.finishRefreshing();
                } else {
                    trefresh_accept_refund_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycleview() {
        // Each call sets a vertical layout manager and a new adapter over the current
        // acceptOrderObjects.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_refund_order.setLayoutManager(layoutManager);

        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_refund_order.setAdapter(acceptOrderAdapter);
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                // The cast succeeds only if the list element type implements Parcelable; otherwise
                // the click throws ClassCastException.
                intent.putExtra("order_desc", (Parcelable) acceptOrderObjects.get(position));
                startActivity(intent);
            }
        });
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {


            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads page 1 when the fragment becomes visible and no first-page response has arrived
        // yet; once the list is set, later visibility changes do not reload.
        if (getUserVisibleHint() && acceptOrderObjects == null) {
            initListData("4", 1, pageSize);
        }
    }

}
