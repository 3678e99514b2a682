/*
 * Shows today's orders for the firm in a paged list with pull-to-refresh and load-more, and lets
 * the user confirm shipment of an order. initListData requests one page: page 1 replaces the list
 * and rebuilds the adapter, later pages append to it, and pageCount records the next page to
 * fetch. The shared acceptOrderObjects list backs both the adapter and the click handlers, which
 * read orders by position. Confirming an order sends a request and, on success, marks the matching
 * row with status 7.
 */
package com.fenmerix.guoranhaomerchant.activity;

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
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AcceptOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTodayActivity extends BaseActivity {

    @BindView(R.id.recyclerview_accept_all_order)
    RecyclerView recyclerview_accept_all_order;
    private AcceptOrderAdapter acceptOrderAdapter;
    @BindView(R.id.trefresh_accept_all_order)
    TwinklingRefreshLayout trefresh_accept_all_order;
    /**
     * Current rows; replaced by each page-1 response and appended to by later pages. Null until
     * the first page arrives.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;

    @BindView(R.id.ll_accept_all_order_data)
    LinearLayout ll_accept_all_order_data;

    @BindView(R.id.ll_no_data_accept_all_orderk)
    LinearLayout ll_no_data_accept_all_orderk;

    /**
     * Rows requested per page, for both refresh and load-more.
     */
    private final int pageSize = 10;
    /**
     * Next page number for load-more; starts at 1 and is set from the last successful page.
     */
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order_today;
    }

    @Override
    protected void initView() {
        setMyTitle("今日订单");

        initTrefresh();
        // The first page is fetched directly from initView; initHttpData stays empty.
        initListData(1, pageSize);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);   //新增的Header
        trefresh_accept_all_order.setHeaderView(header);
        // Over-scroll is turned off, and the header floats above the list while refreshing.
        trefresh_accept_all_order.setEnableOverScroll(false);
        trefresh_accept_all_order.setFloatRefresh(true);
        trefresh_accept_all_order.setHeaderHeight(100);   //设置头部高度
        trefresh_accept_all_order.setMaxHeadHeight(240);    //设置过度滚动最大值

        // The RecyclerView is set as the scrolling target that the refresh and load-more gestures
        // act on.
        trefresh_accept_all_order.setTargetView(recyclerview_accept_all_order);
        trefresh_accept_all_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1 and replaces the list.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }
        });


    }

    /**
     * Builds the today_order_list request for one page. pageNo is final because the callbacks use
     * it to choose between replacing and appending, and to decide which spinner to stop.
     */
    private void initListData(final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "today_order_list");
        params.put("firmId", App.userDataModel.getFirmInfo().getId());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        httpUtils.setRepeateRequest(true);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(params, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String result, final AcceptOrderModel.DataBean acceptOrderModel) {
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = acceptOrderModel.getObjects();
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // Emptiness is detected through the list's string form, which is [] for an
                    // empty list.
                    if ("[]".equals(objects.toString())) {
                        ll_accept_all_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_all_orderk.setVisibility(View.VISIBLE);
                    } else {
                        ll_accept_all_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_all_orderk.setVisibility(View.GONE);
                        // A new adapter and new listeners are built on every non-empty first page.
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    }else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The inserted range starts at the old size: with 10 rows already shown
                        // and 10 new ones, rows 10 to 19 are announced.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                    }
                }
                // The page number advances only after page 1 or a non-empty page. After page 2 the
                // next is 3, and an empty page 3 leaves it at 3, so the next load-more asks for
                // page 3 again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops whichever animation started this request: refresh for page 1, load-more
                // otherwise.
                if (pageNo == 1) {
                    trefresh_accept_all_order.finishRefreshing();
                } else {
                    trefresh_accept_all_order.finishLoadmore();
                }
            }
        });
    }

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_all_order.setLayoutManager(linearLayoutManager);
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, this);
        recyclerview_accept_all_order.setAdapter(acceptOrderAdapter);

        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderTodayActivity.this, AcceptOrderDescActivity.class);
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("order_desc", (Parcelable) acceptOrderObjects.get(position));
                startActivity(intent);
            }
        });

        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                String orderCode = acceptOrderObjects.get(position).getOrderCode();
                // The order code is captured at tap time and used to find the row when the response arrives.
                onConfirmClicked(orderCode, position);
            }
        });

    }

    /**
     * Sends order_confirm_send for the code. The row is updated only on success; a failure leaves
     * the list unchanged.
     */
    private void onConfirmClicked(final String orderCode, final int position) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "order_confirm_send");
        params.put("orderCode", orderCode);
        httpUtils.request(params, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String optString, String data) {
                // If a refresh has replaced the list and the order is no longer in it, the loop
                // finds no match and nothing is updated; otherwise only the first matching row is
                // changed and redrawn.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (orderCode.equals(acceptOrderObjects.get(i).getOrderCode())) {
                        acceptOrderObjects.get(i).setOrderStatus("7");    //确认发货后更新订单状态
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
    protected void initHttpData() {

    }
}
