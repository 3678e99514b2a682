/*
 * Shows the merchant's withdrawal history as a paged list with pull-to-refresh and load-more on a
 * TwinklingRefreshLayout. The server returns named groups, each holding records. twoToOneArray
 * flattens them into cashHistoryModels and writes each group's name onto its records, so the
 * adapter and StickyRecyclerHeadersDecoration can draw group headers. initView sets up the refresh
 * layout and calls startRefresh, which requests page 1. initHttpData creates the adapter, and
 * handling a response needs that adapter to exist. pageCount holds the next page for load-more.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CashHistoryAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.CashHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
public class CashHistoryActivity extends BaseActivity {

    @BindView(R.id.trefresh_cash_history)
    TwinklingRefreshLayout trefresh_cash_history;//下拉刷新，上拉加载
    @BindView(R.id.ll_cash_history)
    LinearLayout ll_cash_history;//有数据布局
    @BindView(R.id.recyclerview_cash_history)
    RecyclerView recyclerview_cash_history;
    @BindView(R.id.ll_no_data_cash_history)
    LinearLayout ll_no_data_cash_history;//无数据布局
    /**
     * Sent as the pageSize parameter for both refresh and load-more.
     */
    private final int pageSize = 10;
    /**
     * Next page to request on load-more. It becomes page + 1 after any successful response, so a
     * refresh sets it to 2 and loading page 2 sets it to 3; an empty page also advances it.
     */
    private int pageCount = 1;
    private CashHistoryAdapter cashHistoryAdapter;//提现记录适配器
    /**
     * Groups from the most recent first page. Load-more pages are flattened straight into
     * cashHistoryModels and are not added here.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean> cashHistoryObjects = new ArrayList<>();
    /**
     * Flat record list the adapter is built on. It is cleared on refresh and extended on
     * load-more.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels = new ArrayList<>();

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
        initRecycleview();//可初始化RecyclerView
    }


    /**
     * 可下拉刷新，上拉加载
     */
    private void initTrefresh() {
        //设置刷新头部样式
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_cash_history.setHeaderView(headerView);
        //设置是否可以惯性滑动
        trefresh_cash_history.setEnableOverScroll(false);
        //将刷新头部放到最上面
        trefresh_cash_history.setFloatRefresh(true);
        //头部高度
        trefresh_cash_history.setHeaderHeight(140);
        //最大高度
        trefresh_cash_history.setMaxHeadHeight(240);
        //需要刷新的控件
        trefresh_cash_history.setTargetView(recyclerview_cash_history);
        trefresh_cash_history.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override//刷新，从第一页开始再获取
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so the page == 1 branch replaces the data
                // instead of appending to it.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }

        });
        // Starts the first load by triggering onRefresh.
        trefresh_cash_history.startRefresh();
    }


    /**
     * 获取提现记录列表数据
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    private void initListData(final int page, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(CashHistoryActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "enchashment_list");
        params.put("firmId", App.userDataModel.getFirmInfo().getId());
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        //解析json时的数据格式
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, CashHistoryModel.DataBean.class);
        httpUtils.request(params, new RequestCallback<CashHistoryModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String response, String msg, CashHistoryModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<CashHistoryModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // Page 1 replaces both lists and redraws everything; any other page appends only
                // its new rows.
                if (page == 1) {
                    cashHistoryObjects.clear();
                    cashHistoryObjects.addAll(objects);
                    //因为数据是多维数据，不能直接接收，所以需要把二维数据转换为一维数据，再重构适配器
                    cashHistoryModels.clear();
                    cashHistoryModels.addAll(twoToOneArray(cashHistoryObjects));
                    String str = "[]";
                    // The list is tested for emptiness by its string form, since an empty list
                    // prints as "[]".
                    if (str.equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_cash_history.setVisibility(View.GONE);
                        ll_no_data_cash_history.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_cash_history.setVisibility(View.VISIBLE);
                        ll_no_data_cash_history.setVisibility(View.GONE);
                        cashHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        List<CashHistoryModel.DataBean.ObjectsBean.ListBean> listBeen = twoToOneArray(objects);
                        cashHistoryModels.addAll(listBeen);
                        // For example, with 10 rows already shown and 4 new ones, size becomes 14,
                        // so positionStart is 10 and itemCount is 4. Only those rows are inserted,
                        // and existing rows keep their places.
                        int positionStart = cashHistoryModels.size() - listBeen.size();
                        int itemCount = listBeen.size();
                        cashHistoryAdapter.notifyItemRangeInserted(positionStart, itemCount);
                    }
                }
                // Set after either branch, on success only; a failed request leaves pageCount
                // unchanged.
                pageCount = page + 1;
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // Page 1 requests come from refresh and others from load-more, so this stops
                // whichever indicator is running, whether or not the request succeeded.
                if (page == 1) {
                    trefresh_cash_history.finishRefreshing();
                } else {
                    trefresh_cash_history.finishLoadmore();
                }
            }
        });
    }


    /**
     * 初始化Recycleview
     */
    private void initRecycleview() {
        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                CashHistoryActivity.this, OrientationHelper.VERTICAL, false);
        recyclerview_cash_history.setLayoutManager(linearLayoutManager);
        //初始化Adapter
        cashHistoryAdapter = new CashHistoryAdapter(cashHistoryModels);
        recyclerview_cash_history.setAdapter(cashHistoryAdapter);
        //添加StickyHeader分隔栏
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(cashHistoryAdapter);
        recyclerview_cash_history.addItemDecoration(headersDecor);
        //添加分隔线
        recyclerview_cash_history.addItemDecoration(new DividerDecoration(CashHistoryActivity.this));
    }


    /**
     * 把二维数据转换为一维
     */
    private List<CashHistoryModel.DataBean.ObjectsBean.ListBean> twoToOneArray(List<CashHistoryModel.DataBean.ObjectsBean> stickyObjects) {
        // Keeps group order and record order. For example, group "A" with 2 records followed by
        // "B" with 1 gives 3 records, the first two carrying datetime "A" and the third "B".
        List<CashHistoryModel.DataBean.ObjectsBean.ListBean> listBeanList = new ArrayList<>();
        for (CashHistoryModel.DataBean.ObjectsBean stickyObject:stickyObjects){
            String name = stickyObject.getName();
            List<CashHistoryModel.DataBean.ObjectsBean.ListBean> list = stickyObject.getList();
            //在对隐式对象解析的时候顺便把父行名赋给子行
            for (CashHistoryModel.DataBean.ObjectsBean.ListBean listBean:list){
                // Changes the record objects themselves, so the group name replaces any datetime
                // they arrived with.
                listBean.setDatetime(name);
                listBeanList.add(listBean);
            }

        }
        return listBeanList;
    }
}
