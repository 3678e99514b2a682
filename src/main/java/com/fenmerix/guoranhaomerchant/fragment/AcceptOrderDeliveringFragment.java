/*
 * Shows a paged list of accepted orders for the current firm, fetched with type "2" from the
 * "order_list_take" method. A pull-to-refresh, initView or first visibility with nothing loaded
 * requests page 1, which replaces the list and rebuilds the adapter. A load-more requests
 * pageCount and appends. acceptOrderObjects is shared by the network callbacks, the adapter and
 * the click handlers, so each change to it is followed by an adapter notify. A row tap opens its
 * detail screen. Its confirm button sends "order_confirm_send", and on success that row is removed
 * from this list.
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

public class AcceptOrderDeliveringFragment extends BaseFragment {

    private AcceptOrderAdapter acceptOrderAdapter;

    @BindView(R.id.trefresh_accept_delivery_order)
    TwinklingRefreshLayout trefresh_accept_delivery_order;
    @BindView(R.id.ll_accept_delivery_order_data)
    LinearLayout ll_accept_delivery_order_data;
    @BindView(R.id.recyclerview_accept_delivery_order)
    RecyclerView recyclerview_accept_delivery_order;
    @BindView(R.id.ll_no_data_accept_delivery_order)
    LinearLayout ll_no_data_accept_delivery_order;

    /**
     * Rows on screen and the list object the adapter reads; null until the first page-1 response
     * succeeds, and shrinks as rows are confirmed.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;
    private final int pageSize = 10;
    /**
     * Page asked for by the next load-more; a load-more before any page-1 success sends page 1 and
     * is handled as a refresh.
     */
    private int pageCount = 1;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order_deliverying;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initTrefresh();
        // Page 1 is requested here; setUserVisibleHint can request it too while the list is still
        // null.
        initListData("2",1,pageSize);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_accept_delivery_order.setHeaderView(header);
        trefresh_accept_delivery_order.setEnableOverScroll(false);
        trefresh_accept_delivery_order.setFloatRefresh(true);
        trefresh_accept_delivery_order.setHeaderHeight(140);
        trefresh_accept_delivery_order.setMaxHeadHeight(240);
        trefresh_accept_delivery_order.setTargetView(recyclerview_accept_delivery_order);
        trefresh_accept_delivery_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData("2",1,pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData("2",pageCount,pageSize);
            }
        });
    }


    /**
     * pageNo is final so both callbacks can read it; 1 means refresh, any other number means
     * load-more.
     */
    private void initListData(String type, final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_take");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        httpUtils.setRepeateRequest(true);
        // Parses the reply's data into AcceptOrderModel.DataBean, matching the callback type
        // below.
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
                    // The list object itself is replaced, so initRecycleview runs in both branches
                    // to give the adapter the new list.
                    acceptOrderObjects = objects;
                    // A standard java.util list prints as "[]" only when it has no elements.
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
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        // The start index comes from the current size, so rows removed by confirms
                        // are accounted for. Example: 9 rows left and page 2 brings 10, so size
                        // becomes 19 and the insert starts at 19 - 10 = 9 with count 10.
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                    }
                }
                // Example: a page-1 success sets the next load-more to page 2. A page 3 with rows
                // sets it to 4, while an empty page 3 keeps it at 3, so that page is asked for
                // again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Page 1 stops the refresh header; other pages stop the load-more footer.
                if (pageNo == 1) {
                    trefresh_accept_delivery_order.finishRefreshing();
                } else {
                    trefresh_accept_delivery_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * Sets a new vertical layout manager and adapter over the current list and attaches the tap
     * and confirm listeners.
     */
    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerview_accept_delivery_order.setLayoutManager(layoutManager);
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, getActivity());
        recyclerview_accept_delivery_order.setAdapter(acceptOrderAdapter);
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), AcceptOrderDescActivity.class);
                // The tapped row goes to AcceptOrderDescActivity as a Parcelable extra under
                // "order_desc".
                intent.putExtra("order_desc",(Parcelable) acceptOrderObjects.get(position));
                startActivity(intent);
            }
        });
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                // Captures the order code so the response can find the row by code, not by a
                // position that may have shifted.
                String orderCode = acceptOrderObjects.get(position).getOrderCode();
                onConfirmClicked(orderCode, position);
            }
        });
    }

    private void onConfirmClicked(final String orderCode, final int position) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String,String> map = new HashMap<>();
        map.put("method", "order_confirm_send");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                // The row is found again by its order code. The list and the adapter are changed
                // at the same position, so every later row moves up by one.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (orderCode.equals(acceptOrderObjects.get(i).getOrderCode())) {
                        acceptOrderObjects.remove(i);
                        acceptOrderAdapter.notifyItemRemoved(i);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && acceptOrderObjects == null) {
            // Fetches page 1 on becoming visible only while no page-1 response has succeeded, so a
            // filled list is not reloaded.
            initListData("2",1,10);
        }
    }
}
