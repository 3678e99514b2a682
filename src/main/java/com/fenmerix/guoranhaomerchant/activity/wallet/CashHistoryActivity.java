/*
 * Shows the merchant's withdrawal records as a paged, pull-to-refresh list with sticky date
 * headers. initView wires the refresh layout and calls startRefresh, which requests page 1, while
 * initHttpData builds the RecyclerView whose adapter reads cashHistoryModels directly. Each
 * request sends firmId, a page number and pageSize, then flattens the server's date groups into
 * single rows. Page 1 replaces the rows and later pages append to them. The success callback calls
 * methods on cashHistoryAdapter, so initRecycleview must have run before any response is handled.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CashHistoryAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CashHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class CashHistoryActivity extends BaseActivity {

    TwinklingRefreshLayout trefresh_cash_history;
    LinearLayout ll_cash_history;
    LinearLayout ll_no_data_cash_history;
    RecyclerView recyclerview_cash_history;
    /**
     * Sent as the page size on every request, for refresh and load-more alike.
     */
    private final int pageSize = 10;
    /**
     * Next page for load-more. It starts at 1 and becomes n+1 only after page n succeeds, so a
     * failed load-more retries the same page.
     */
    private int pageCount = 1;
    /**
     * Date groups from the latest page-1 response, rebuilt on each refresh and used to regenerate
     * the flat rows.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean> cashHistoryObjects = new ArrayList<>();
    /**
     * Flat row list shared with CashHistoryAdapter by reference, so it is only cleared or appended
     * in place and then followed by a notify call; reassigning it would detach the adapter.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels = new ArrayList<>();
    private CashHistoryAdapter cashHistoryAdapter;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_history;
    }

    @Override
    protected void initView() {
        setMyTitle("提现记录");
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initRecycleview();
    }

    private void initTrefresh() {
        trefresh_cash_history = findViewById(R.id.trefresh_cash_history);
        ll_cash_history = findViewById(R.id.ll_cash_history);
        recyclerview_cash_history = findViewById(R.id.recyclerview_cash_history);
        ll_no_data_cash_history = findViewById(R.id.ll_no_data_cash_history);

        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_cash_history.setHeaderView(headerView);
        trefresh_cash_history.setEnableOverScroll(false);
        trefresh_cash_history.setFloatRefresh(true);
        // The header is the floating ProgressLayout with no overscroll; 140 is its resting height
        // and 240 is the furthest it can be pulled.
        trefresh_cash_history.setHeaderHeight(140);//悬浮式刷新控件高度需要
        trefresh_cash_history.setMaxHeadHeight(240);

        // Pull gestures are tracked against the RecyclerView, so refresh and load-more trigger at
        // its top and bottom edges.
        trefresh_cash_history.setTargetView(recyclerview_cash_history);
        trefresh_cash_history.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always goes back to page 1, which replaces everything shown.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one that loaded successfully.
                initListData(pageCount, pageSize);
            }
        });
        // Fires onRefresh straight away, so the first page loads when the screen opens.
        trefresh_cash_history.startRefresh();
    }

    /**
     * 提现记录
     */
    private void initListData(final int pageNumber, int pageSize) {
        // pageNumber decides both how the result is merged (1 replaces, anything else appends) and
        // which indicator onFinish closes.
        MyHttpRequest.getInstance().post(this,
                UrlInterface.enchashmentList(SPUtil.getString("firmId"),
                        pageNumber + "",
                        pageSize + ""),
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        CashHistoryModel cashHistoryModel = new Gson().fromJson(result, CashHistoryModel.class);
                        List<CashHistoryModel.DataBean.ObjectsBean> objects = cashHistoryModel.getData().getObjects();

                        if (pageNumber == 1) {
                            cashHistoryObjects.clear();
                            cashHistoryObjects.addAll(objects);

                            cashHistoryModels.clear();
                            cashHistoryModels.addAll(twoToOneArray(cashHistoryObjects));
                            // Emptiness is judged by group count, so page 1 with groups but no
                            // rows still shows the list layout rather than the no-data layout.
                            if (objects.size() == 0) {
                                ll_cash_history.setVisibility(View.GONE);
                                ll_no_data_cash_history.setVisibility(View.VISIBLE);
                            } else {
                                ll_cash_history.setVisibility(View.VISIBLE);
                                ll_no_data_cash_history.setVisibility(View.GONE);
                                cashHistoryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page only shows a "no more" toast; nothing already
                            // listed changes.
                            if (objects.size() == 0) {
                                showToast("没有更多了");
                            } else {
                                List<CashHistoryModel.DataBean.ObjectsBean.ListBean> listBeans = twoToOneArray(objects);
                                cashHistoryModels.addAll(listBeans);
                                int size = listBeans.size();
                                // The new rows sit at the tail. Example: 10 rows shown and a page
                                // that flattens to 4 rows gives size 14, so items 10 to 13 are
                                // reported as inserted.
                                cashHistoryAdapter.notifyItemRangeInserted(cashHistoryModels.size() - size, size);
                            }
                        }
                        // Runs for both the replace and append branches, including when the page
                        // came back empty.
                        pageCount = pageNumber + 1;

                    }

                    @Override
                    public void onFailed(String e) {

                    }

                    @Override
                    public void onFinish() {
                        // Closes the indicator that matches this request, refreshing for page 1
                        // and load-more otherwise.
                        if (pageNumber == 1) {
                            trefresh_cash_history.finishRefreshing();
                        } else {
                            trefresh_cash_history.finishLoadmore();
                        }
                    }
                });
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_cash_history.setLayoutManager(layoutManager);
        cashHistoryAdapter = new CashHistoryAdapter(cashHistoryModels);
        recyclerview_cash_history.setAdapter(cashHistoryAdapter);
        // Sticky date headers come from the adapter's header callbacks over the same flat row
        // list, drawn together with the divider decoration.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(cashHistoryAdapter);
        recyclerview_cash_history.addItemDecoration(headersDecor);
        recyclerview_cash_history.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * Turns grouped data into rows by writing each group's name into its rows' datetime and
     * keeping server order. Example: group A with 2 rows and group B with 1 row give [A, A, B].
     * The row objects are modified in place, not copied.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean.ListBean> twoToOneArray(List<CashHistoryModel.DataBean.ObjectsBean> objectsBeans) {
        List<CashHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryBeans = new ArrayList<>();
        for (CashHistoryModel.DataBean.ObjectsBean objectsBean : objectsBeans) {
            String date = objectsBean.getName();
            List<CashHistoryModel.DataBean.ObjectsBean.ListBean> listBeans = objectsBean.getList();
            for (CashHistoryModel.DataBean.ObjectsBean.ListBean listBean : listBeans) {
                listBean.setDatetime(date);
                cashHistoryBeans.add(listBean);
            }
        }
        return cashHistoryBeans;
    }

}
