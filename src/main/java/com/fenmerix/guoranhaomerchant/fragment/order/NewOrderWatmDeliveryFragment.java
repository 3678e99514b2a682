/*
 * Shows a paged list of new orders and lets the merchant submit each one. initListData loads a
 * page. A page-1 reply replaces newOrderObjects, toggles the data and no-data panels and rebuilds
 * the adapter through initRecycleview. Later pages are appended in place and the adapter is told
 * of the inserted range. A click on a row sends order_confirm, and onConfirmClicked removes the
 * matching row only after the server answers with success. Loading starts from initHttpData, from
 * pull-to-refresh and load more, and from setUserVisibleHint when no list exists yet.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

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

public class NewOrderWatmDeliveryFragment extends BaseFragment {
    //刷新
    @BindView(R.id.trefresh_new_order_watm)
    TwinklingRefreshLayout trefresh_new_order_watm;
    @BindView(R.id.recyclerview_new_order_watm)
    RecyclerView recyclerview_new_order_watm;
    @BindView(R.id.ll_new_order_watm_data)
    LinearLayout ll_new_order_watm_data;
    @BindView(R.id.ll_no_data_new_order_watm)
    LinearLayout ll_no_data_new_order_watm;

    /**
     * Null before the first page-1 reply. After that, the same list object is shared by the
     * adapter, load more and the confirm callback.
     */
    private List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects;
    private NewOrderAdapter newOrderAdapter;
    /**
     * Five rows per request.
     */
    private final int pageSize = 5;
    /**
     * Page number the next load more asks for, one past the last page loaded successfully.
     */
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_new_order_watm;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        initTrefresh();
    }


    @Override
    protected void initHttpData() {
        initListData("3", 1, pageSize);
    }


    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(getFragmentContext());
        trefresh_new_order_watm.setHeaderView(headerView);
        trefresh_new_order_watm.setEnableOverScroll(false);
        trefresh_new_order_watm.setFloatRefresh(true);
        trefresh_new_order_watm.setHeaderHeight(140);
        trefresh_new_order_watm.setMaxHeadHeight(240);
        trefresh_new_order_watm.setTargetView(recyclerview_new_order_watm);

        // Pull-down reloads page 1 and replaces the list. Pull-up requests pageCount.
        trefresh_new_order_watm.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData("3", 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData("3", pageCount, pageSize);
            }
        });
    }

    //====================================订单处理Model====================================
    private void initListData(final String type, final int pagernum, int pagesize) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> param = new HashMap<>();
        param.put("method", "order_list_new");
        // Needs App.userDataModel to hold the firm info before any load starts.
        param.put("firmId", App.userDataModel.getFirmInfo().getId());
        param.put("type", "4");
        param.put("pageNo", pagernum + "");
        param.put("pageSize", pagesize + "");
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, NewOrderModel.DataBean.class);
        httpUtils.request(param, new RequestCallback<NewOrderModel.DataBean>(){
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, NewOrderModel.DataBean bean) {

                Log.e("lixl---watm配送",message);

                List<NewOrderModel.DataBean.PageBean.ObjectsBean> objectsBean = bean.getPage().getObjects();
                if (pagernum == 1) {
                    //下拉刷新 覆盖原集合数据
                    newOrderObjects = objectsBean;
                    // Posted after every successful page-1 load, with or without rows.
                    EventBus.getDefault().post(new EventBusModel("init_new_order_statue",""));
                    // A list whose text is "[]" has no elements. The empty view is shown and the
                    // adapter is rebuilt on the empty list.
                    if("[]".equals(newOrderObjects.toString())){
                        Logger.i("下拉刷新无数据");
                        ll_new_order_watm_data.setVisibility(View.GONE);
                        ll_no_data_new_order_watm.setVisibility(View.VISIBLE);
                        initRecycleview();
                    }else {
                        Logger.i("下拉刷新有数据");
                        ll_new_order_watm_data.setVisibility(View.VISIBLE);
                        ll_no_data_new_order_watm.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    // An empty later page keeps the list as it is and only shows a toast.
                    if ("[]".equals(objectsBean.toString())) {
                        showToast("没有更多了");
                    } else {
                        //上拉加载
                        newOrderObjects.addAll(objectsBean);
                        // Start of the appended block. With 5 rows plus a page of 3 the size is 8,
                        // so insertion starts at 8 - 3 = 5 and covers 3 rows.
                        int positionStart = newOrderObjects.size() - objectsBean.size();
                        newOrderAdapter.notifyItemRangeInserted(positionStart, objectsBean.size());
                    }
                }
                // Advances for page 1 and later pages alike: after page 2 is loaded it is 3.
                pageCount = pagernum + 1;
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the header after a page-1 request and the footer after a later one.
                if (pagernum == 1) {
                    trefresh_new_order_watm.finishRefreshing();
                } else {
                    trefresh_new_order_watm.finishLoadmore();
                }
            }
        });
    }

    private void initRecycleview() {
        // Runs on every page-1 reply, so the layout manager and adapter are replaced each time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false);
        recyclerview_new_order_watm.setLayoutManager(layoutManager);
        // A new adapter is built on each page-1 result so that it wraps the list just
        // assigned.
        newOrderAdapter = new NewOrderAdapter(getFragmentContext(), newOrderObjects);
        recyclerview_new_order_watm.setAdapter(newOrderAdapter);

        //配送按钮提交类型4，其他按钮提交类型2
        newOrderAdapter.setOnItemConfirmClickListener(new NewOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                // The order code is read from the clicked row before the button is checked, so
                // position must be a valid index in newOrderObjects.
                String orderCode = newOrderObjects.get(position).getOrderCode();
                if (view.getId() == R.id.tv_delivery) {
                    onConfirmClicked(orderCode, "4", position);
                } else {
                    onConfirmClicked(orderCode, "2", position);
                }
            }
        });
    }

    private void onConfirmClicked(final String orderCode, String type, final int pos) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> param = new HashMap<>();
        param.put("method", "order_confirm");
        param.put("orderCode", orderCode);
        param.put("type", type);
        httpUtils.request(param, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, String bean) {
                //提交成功后移除数据
                // Removes the row holding this order code in the current list. The rows below shift up.
                for (int i = 0; i < newOrderObjects.size(); i++) {
                    // orderCode is the receiver of equals, so it must not be null. Only the first
                    // matching row is removed.
                    if (orderCode.equals(newOrderObjects.get(i).getOrderCode())) {
                        newOrderObjects.remove(i);
                        newOrderAdapter.notifyItemRemoved(i);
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
        // Loads page 1 when the fragment turns visible and no page-1 reply has set the list yet.
        if (getUserVisibleHint()) {
            if (newOrderObjects == null) {
                initListData("3", 1, pageSize);
            }
        }
    }

}
