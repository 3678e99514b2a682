/*
 * Shows a paged list of type "3" orders inside a pull-to-refresh layout and lets each row be
 * confirmed. The first load, a refresh and first visibility all request page 1, which replaces the
 * list, rebuilds the adapter and picks the data or empty panel. A pull-up requests pageCount and
 * appends to the list. The callbacks share newOrderObjects, pageCount and newOrderAdapter, so a
 * page-1 success must run initRecycleview before any append or removal reaches the adapter.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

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
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.NewOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.NewOrderModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewOrderWatmFragment extends BaseFragment {

    @BindView(R.id.trefresh_new_order_watm)
    TwinklingRefreshLayout trefresh_new_order_watm;
    @BindView(R.id.recyclerview_new_order_watm)
    RecyclerView recyclerview_new_order_watm;
    @BindView(R.id.ll_new_order_watm_data)
    LinearLayout ll_new_order_watm_data;
    @BindView(R.id.ll_no_data_new_order_watm)
    LinearLayout ll_no_data_new_order_watm;
    private NewOrderAdapter newOrderAdapter;
    /**
     * Null until the first page-1 reply arrives, and setUserVisibleHint uses that null to decide
     * whether to load.
     */
    private List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects;
    /**
     * Rows asked for per request; initListData receives it as a parameter of the same name.
     */
    private final int pageSize = 5;
    /**
     * Next page for pull-up: the page after the last page-1 or non-empty reply.
     */
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_new_order_watm;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initListData("3", 1, pageSize);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_new_order_watm.setHeaderView(header);
        trefresh_new_order_watm.setEnableOverScroll(false);
        trefresh_new_order_watm.setFloatRefresh(true);
        // The header rests at 140 and can be pulled to at most 240.
        trefresh_new_order_watm.setHeaderHeight(140);
        trefresh_new_order_watm.setMaxHeadHeight(240);
        trefresh_new_order_watm.setTargetView(recyclerview_new_order_watm);
        trefresh_new_order_watm.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the list is replaced rather than
                // appended.
                initListData("3", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After page 1 has loaded, pageCount is 2, so the first pull-up asks for page 2.
                initListData("3", pageCount, pageSize);
            }
        });
    }

    /**
     * Builds the order_list_new request for this firm and routes the reply by pageNo: 1 means
     * replace, anything else means append.
     */
    private void initListData(String type, int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_new");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("type", type);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // The reply is parsed as one JSON object into a DataBean, whose page objects become the
        // rows.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, NewOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<NewOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, NewOrderModel.DataBean dataBean) {
                List<NewOrderModel.DataBean.PageBean.ObjectsBean> objects = dataBean.getPage().getObjects();
                if (pageNo == 1) {
                    newOrderObjects = objects;
                    // Every page-1 reply posts init_new_order_statue on the default EventBus,
                    // whether or not it holds rows.
                    EventBus.getDefault().post(new EventBusModel("init_new_order_statue", ""));
                    // An empty list prints as "[]", so this branch shows the empty panel, yet the
                    // empty list still becomes newOrderObjects.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_new_order_watm_data.setVisibility(View.GONE);
                        ll_no_data_new_order_watm.setVisibility(View.VISIBLE);
                        // Both branches rebuild the adapter so that it is built from the newly
                        // assigned list.
                        initRecycleview();
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_new_order_watm_data.setVisibility(View.VISIBLE);
                        ll_no_data_new_order_watm.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        // An empty later page only shows a toast; the list, the panels and
                        // pageCount stay as they were.
                        showToast("没有更多了");
                    } else {
                        ll_new_order_watm_data.setVisibility(View.VISIBLE);
                        ll_no_data_new_order_watm.setVisibility(View.GONE);
                        newOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // Example: 5 rows are shown and page 2 brings 3, so the list grows to 8
                        // and the insert is reported at start 5 with count 3.
                        newOrderAdapter.notifyItemRangeInserted(newOrderObjects.size() - dataSize, dataSize);
                    }
                }
                // Advances from the page just answered, unless a later page came back empty. Page 1
                // sets 2, so the next pull-up asks for page 2.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // pageNo decides which indicator to stop, so a pull-up request ends the load-more
                // spinner and a page-1 request ends the refresh one.
                if (pageNo == 1) {
                    trefresh_new_order_watm.finishRefreshing();
                } else {
                    trefresh_new_order_watm.finishLoadmore();
                }
            }
        });
    }


    /**
     * Each call creates a new vertical layout manager and a new adapter from newOrderObjects as it
     * stands now.
     */
    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL,false);
        recyclerview_new_order_watm.setLayoutManager(layoutManager);
        newOrderAdapter = new NewOrderAdapter(getFragmentContext(), newOrderObjects);
        recyclerview_new_order_watm.setAdapter(newOrderAdapter);
        newOrderAdapter.setOnItemConfirmClickListener(new NewOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                // position is read against newOrderObjects at click time.
                String orderCode = newOrderObjects.get(position).getOrderCode();
                onConfirmClicked(orderCode, "3", position);
            }
        });
    }

    /**
     * The success handler finds the row again by orderCode, because rows can be added or removed
     * while the request runs.
     */
    private void onConfirmClicked(String orderCode, String type, final int position) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_confirm");
        map.put("orderCode", orderCode);
        map.put("type", type);
        // No fast-parse type is set here, and the result is received as a String.
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                // Removes the row whose order code was confirmed, looked up in the current list.
                int index = -1;
                for (int i = 0; i < newOrderObjects.size(); i++) {
                    if (orderCode.equals(newOrderObjects.get(i).getOrderCode())) {
                        index = i;
                        break;
                    }
                }
                // If the order is no longer in the list, for example after a refresh replaced it,
                // nothing is removed.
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
        if (this.getUserVisibleHint()) {
            if (newOrderObjects == null) {
                initListData("3", 1, pageSize);
            }
        }
    }
}
