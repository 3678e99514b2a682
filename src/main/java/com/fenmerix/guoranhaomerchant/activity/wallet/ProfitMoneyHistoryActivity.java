/*
 * Shows the commission history as a paged list with pull-to-refresh and load-more. A refresh
 * always requests page 1 and replaces the list, while load-more requests pageCount and appends to
 * it. Each response holds named groups of items; twoToOneArray flattens them into one list and
 * stamps each item's datetime with its group's name, which feeds a sticky-header RecyclerView. The
 * first response notifies profitMoneyHistoryAdapter, so initRecycleview must have run before it
 * arrives.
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
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ProfitMoneyHistoryAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CashMoneyHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金记录
 */
public class ProfitMoneyHistoryActivity extends BaseActivity {

    private TwinklingRefreshLayout trefresh_profit_money_history;
    private LinearLayout ll_profit_money_history;
    private RecyclerView recyclerview_profit_money_history;
    private LinearLayout ll_no_data_profit_money_history;
    /**
     * The next page for load-more. It becomes pageNo + 1 after page 1 or any non-empty page: a
     * refresh sets it to 2, a full page 2 sets it to 3, and an empty page 3 leaves it at 3.
     */
    private int pageCount = 1;
    private final int pageSize = 10;
    /**
     * Holds only the groups of the latest page 1; load-more pages are flattened straight into
     * profitHistoryModels.
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean> profitMoneyHistoryObjects = new ArrayList<>();
    /**
     * The same list instance is given to ProfitMoneyHistoryAdapter; it is changed only in place
     * (clear/addAll) before the adapter is notified.
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean>
            profitHistoryModels = new ArrayList<>();
    private ProfitMoneyHistoryAdapter profitMoneyHistoryAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_money_history;
    }

    @Override
    protected void initView() {
        setMyTitle("佣金记录");
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initRecycleview();
    }

    private void initTrefresh() {
        trefresh_profit_money_history = (TwinklingRefreshLayout) findViewById(R.id.trefresh_profit_money_history);
        ll_profit_money_history = (LinearLayout) findViewById(R.id.ll_profit_money_history);
        recyclerview_profit_money_history = (RecyclerView) findViewById(R.id.recyclerview_profit_money_history);
        ll_no_data_profit_money_history = (LinearLayout) findViewById(R.id.ll_no_data_profit_money_history);
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_profit_money_history.setHeaderView(headerView);
        //        设置属性
        trefresh_profit_money_history.setEnableOverScroll(false);
        trefresh_profit_money_history.setFloatRefresh(true);
        trefresh_profit_money_history.setHeaderHeight(140);
        trefresh_profit_money_history.setMaxHeadHeight(240);
        // The refresh gestures act on the RecyclerView as the scrolling target.
        trefresh_profit_money_history.setTargetView(recyclerview_profit_money_history);
        //        监听下拉刷新和上拉加载
        trefresh_profit_money_history.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh ignores pageCount and starts over at page 1, which resets both lists
                // in onSucceed.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                int pageNo = pageCount;
                initListData(pageNo, pageSize);
            }
        });
        // Starts the first load as soon as the layout is set up.
        trefresh_profit_money_history.startRefresh();
    }

    /**
     * 传递pageNo pageRows
     * 为了调用loadMore
     *
     * @param pageNo
     * @param pageRows
     */
    private void initListData(final int pageNo, final int pageRows) {
        // Page number and size are sent as strings, together with the "firmId" from SPUtil.
        MyHttpRequest.getInstance().post(this, UrlInterface.brokerageList(SPUtil.getString("firmId"), pageNo + "", pageRows + ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                CashMoneyHistoryModel cashMoneyHistoryModel = new Gson().fromJson(json, CashMoneyHistoryModel.class);
                CashMoneyHistoryModel.DataBean dataBean = cashMoneyHistoryModel.getData();
                List<CashMoneyHistoryModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // Page 1 replaces all data; an empty page 1 swaps the list for the no-data layout.
                if (pageNo == 1) {
                    profitMoneyHistoryObjects.clear();
                    profitMoneyHistoryObjects.addAll(objects);
                    profitHistoryModels.clear();
                    profitHistoryModels.addAll(twoToOneArray(profitMoneyHistoryObjects));
                    if (objects.size() == 0) {
                        //没有数据
                        ll_profit_money_history.setVisibility(View.GONE);
                        ll_no_data_profit_money_history.setVisibility(View.VISIBLE);
                    } else {
                        ll_profit_money_history.setVisibility(View.VISIBLE);
                        ll_no_data_profit_money_history.setVisibility(View.GONE);
                        profitMoneyHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (objects.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> listBeanArray = twoToOneArray(objects);
                        profitHistoryModels.addAll(listBeanArray);
                        int itemSize = listBeanArray.size();
                        // New rows are inserted at the old end: with 10 rows already shown and 7
                        // arriving, rows 10 to 16 are inserted.
                        profitMoneyHistoryAdapter.notifyItemRangeInserted(profitHistoryModels.size() - itemSize, itemSize);
                    }
                }
                if (pageNo == 1 || objects.size() > 0) {
                    pageCount = pageNo + 1;
                }

            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {
                // Ends whichever indicator this request's pageNo started: refreshing for page 1,
                // load-more for the rest.
                if (pageNo == 1) {
                    trefresh_profit_money_history.finishRefreshing();
                } else {
                    trefresh_profit_money_history.finishLoadmore();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycleview() {
        //创建RecycleiView的必要三部曲
        //一是LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_profit_money_history.setLayoutManager(layoutManager);
        //二是Adapter
        profitMoneyHistoryAdapter = new ProfitMoneyHistoryAdapter(profitHistoryModels);
        recyclerview_profit_money_history.setAdapter(profitMoneyHistoryAdapter);
        //三是decoration
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(profitMoneyHistoryAdapter);
        recyclerview_profit_money_history.addItemDecoration(decoration);
        // Two decorations are added: sticky date headers drawn from the adapter, and dividers
        // between rows.
        recyclerview_profit_money_history.addItemDecoration(new DividerDecoration(this));

    }

    /**
     * 将CashMoneyHistoryModel.DataBean.ObjectsBean中的List拿出来
     *
     * @param objectsBeans
     * @return
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean>
    twoToOneArray(List<CashMoneyHistoryModel.DataBean.ObjectsBean> objectsBeans) {
        // Keeps group order and item order. Two groups, "A" with 2 items and "B" with 1, give 3
        // items whose datetime fields are "A", "A" and "B"; the items passed in are modified, not
        // copied.
        List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> listBeanArray = new ArrayList<>();
        for (CashMoneyHistoryModel.DataBean.ObjectsBean objectsBean : objectsBeans) {
            String time = objectsBean.getName();
            List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> list = objectsBean.getList();
            for (CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean listBean : list) {
                listBean.setDatetime(time); //赋值时间
                listBeanArray.add(listBean);
            }
        }
        return listBeanArray;
    }

}
