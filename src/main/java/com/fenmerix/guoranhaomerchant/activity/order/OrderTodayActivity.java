/*
 * Shows today's orders for the current merchant's firm in a paged list with pull-to-refresh and
 * load-more. Pulling down or opening the screen requests page 1 and replaces the list, while
 * load-more requests page pageCount and appends to it. pageCount is advanced only after a
 * successful load. Tapping a row opens its detail screen. Tapping a row's confirm control sends a
 * confirmation request, and on success that order's status is changed in place. The list, its
 * adapter and pageCount are shared across these callbacks.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTodayActivity extends BaseActivity {

    @BindView(R.id.trefresh_accept_all_order)
    TwinklingRefreshLayout trefresh_accept_all_order;
    @BindView(R.id.ll_accept_all_order_data)
    LinearLayout ll_accept_all_order_data;
    @BindView(R.id.recyclerview_accept_all_order)
    RecyclerView recyclerview_accept_all_order;
    @BindView(R.id.ll_no_data_accept_all_orderk)
    LinearLayout ll_no_data_accept_all_orderk;//无记录布局


    /**
     * Created again every time a non-empty first page arrives, and null until that happens.
     */
    private AcceptOrderAdapter acceptOrderAdapter;
    /**
     * Page number that the next load-more will request. It stays 1 until a first page succeeds, so
     * a load-more before then asks for page 1 and is handled like a refresh.
     */
    private int pageCount = 1;
    private final int pageSize = 10;
    /**
     * List passed to the adapter. A first page replaces the reference, while later pages are
     * appended to this same list so the adapter sees the new rows.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrderObjects;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order_today;
    }

    @Override
    protected void initView() {
        setMyTitle("今日订单");
        initTrefresh();
        // Starts the first load directly, without waiting for a pull gesture.
        initListData(1, pageSize);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh_accept_all_order.setHeaderView(header);
        trefresh_accept_all_order.setEnableOverScroll(false);
        trefresh_accept_all_order.setFloatRefresh(true);
        trefresh_accept_all_order.setHeaderHeight(100);
        trefresh_accept_all_order.setMaxHeadHeight(240);
        trefresh_accept_all_order.setTargetView(recyclerview_accept_all_order);
        trefresh_accept_all_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }
        });
    }

    //今日订单列表--空数据以及数据隐藏显示
    private void initListData(final int pageNo, int pageSize) {
        final HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "today_order_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AcceptOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AcceptOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String httpResult, String msg, AcceptOrderModel.DataBean entity) {
                // Assumes the parsed entity and its list are non-null. The checks below read
                // objects without guarding against null.
                List<AcceptOrderModel.DataBean.ObjectsBean> objects = entity.getObjects();
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // A standard Java list prints as "[]" when empty, so this is an emptiness
                    // test. An empty first page hides the data area and shows the no-records
                    // layout instead.
                    if ("[]".equals(objects.toString())) {
                        ll_accept_all_order_data.setVisibility(View.GONE);
                        ll_no_data_accept_all_orderk.setVisibility(View.VISIBLE);
                    } else {
                        ll_accept_all_order_data.setVisibility(View.VISIBLE);
                        ll_no_data_accept_all_orderk.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        // An empty later page leaves both the data and pageCount (below)
                        // unchanged.
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The insert range starts at the old size. For example, with 10 rows shown
                        // and 4 new ones, the size becomes 14 and rows 10 to 13 are reported as
                        // inserted.
                        acceptOrderAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                    }
                }
                // For example, after page 1 succeeds pageCount becomes 2, and a non-empty page 2
                // moves it to 3.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // pageNo shows which gesture started the request, so only the matching animation
                // is stopped.
                if (pageNo == 1) {
                    trefresh_accept_all_order.finishRefreshing();
                } else {
                    trefresh_accept_all_order.finishLoadmore();
                }
            }
        });
    }

    //今日订单列表--适配器填充
    private void initRecycleview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_accept_all_order.setLayoutManager(manager);
        acceptOrderAdapter = new AcceptOrderAdapter(acceptOrderObjects, this);
        recyclerview_accept_all_order.setAdapter(acceptOrderAdapter);
        acceptOrderAdapter.setOnItemClickListener(new AcceptOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderTodayActivity.this, AcceptOrderDescActivity.class);
                // The detail screen receives only the order code, under the "order_desc" key.
                intent.putExtra("order_desc", acceptOrderObjects.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        acceptOrderAdapter.setOnItemConfirmClickListener(new AcceptOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                String orderCode = acceptOrderObjects.get(position).getOrderCode();
                onConfirmClicked(orderCode, position);
            }
        });
    }

    //确认订单,成功后状态置为"7"
    private void onConfirmClicked(final String orderCode, final int position) {
        // No parse type is set for this request, unlike the list request, and the callback is
        // typed as String.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "order_confirm_send");
        params.put("orderCode", orderCode);
        httpUtils.request(params, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String httpResult, String msg, String entity) {
                // Only the local item changes. The order is looked up again by its code, since
                // the list may have been refreshed since the click.
                for (int i = 0; i < acceptOrderObjects.size(); i++) {
                    if (TextUtils.equals(orderCode, acceptOrderObjects.get(i).getOrderCode())) {
                        acceptOrderObjects.get(i).setOrderStatus("7");
                        acceptOrderAdapter.notifyItemChanged(i);
                        // Stops at the first order with a matching code, so only one row is
                        // updated and refreshed.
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
