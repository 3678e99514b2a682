/*
 * Shows a paged list of commission records grouped under sticky date headers, with pull-to-refresh
 * and load-more. The refresh layout drives loading: a pull asks for page 1, and load-more asks for
 * pageCount. Each reply is flattened from groups into rows in the list the adapter shows, and the
 * adapter is then notified. The success callback uses the adapter built in initRecycleview, so
 * that must run before the first reply arrives.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ProfitMoneyHistoryAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.CashMoneyHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitMoneyHistoryActivity extends BaseActivity {

    @BindView(R.id.trefresh_profit_money_history)
    TwinklingRefreshLayout trefresh_profit_money_history;
    @BindView(R.id.ll_profit_money_history)
    LinearLayout ll_profit_money_history;
    @BindView(R.id.recyclerview_profit_money_history)
    RecyclerView recyclerview_profit_money_history;
    @BindView(R.id.ll_no_data_profit_money_history)
    LinearLayout ll_no_data_profit_money_history;

    private ProfitMoneyHistoryAdapter profitMoneyHistoryAdapter;

    private final int pageSize = 10;// 每页条数
    /**
     * Next page for load-more; after page 1 loads it is 2, and it moves on only when a later page
     * brings groups.
     */
    private int pageCount = 1; // 页码

    /**
     * Holds only the groups of page 1; later pages are flattened straight into the row list and
     * not kept here.
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean> profitMoneyHistoryObjects = new ArrayList<>();// 返回来数据
    /**
     * Flattened rows over all loaded pages; handed to the adapter and changed in place, followed
     * by notify calls.
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> profitHistoryModels = new ArrayList<>();//转换后数据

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

    /**
     * 刷新控件
     */
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh_profit_money_history.setHeaderView(header);
        // These settings tune only the pull header's look and travel; loading itself is triggered
        // from the listener below.
        trefresh_profit_money_history.setEnableOverScroll(false);
        trefresh_profit_money_history.setFloatRefresh(true);
        trefresh_profit_money_history.setHeaderHeight(140);
        trefresh_profit_money_history.setMaxHeadHeight(240);
        trefresh_profit_money_history.setTargetView(recyclerview_profit_money_history);

        trefresh_profit_money_history.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull always restarts from page 1, whatever pageCount holds, so the row list is
                // rebuilt from scratch.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }
        });
        // Starting a refresh in code fires onRefresh, so page 1 loads as soon as the screen opens.
        trefresh_profit_money_history.startRefresh();
    }

    /**
     * 获取列表数据
     * param pageNo   页码
     * param pageSize 每页条数
     */
    private void initListData(final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "brokerage_list");
        // Needs App.userDataModel to already hold the firm info; the firm id picks whose records
        // come back.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");

        // Sets how HttpUtils parses the reply, so that onSucceed receives a DataBean that matches
        // the callback's type.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, CashMoneyHistoryModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<CashMoneyHistoryModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, CashMoneyHistoryModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<CashMoneyHistoryModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // Page 1 replaces all data; any other page appends to what is already shown.
                if (pageNo == 1) {
                    profitMoneyHistoryObjects.clear();
                    profitMoneyHistoryObjects.addAll(objects);

                    profitHistoryModels.clear();
                    profitHistoryModels.addAll(twoToOneArray(profitMoneyHistoryObjects));
                    // An empty list prints as "[]", so this branch picks the empty placeholder
                    // whenever page 1 has no groups.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_profit_money_history.setVisibility(View.GONE);
                        ll_no_data_profit_money_history.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_profit_money_history.setVisibility(View.VISIBLE);
                        ll_no_data_profit_money_history.setVisibility(View.GONE);
                        profitMoneyHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        // Only the new page's groups are flattened, so earlier rows keep their
                        // positions.
                        List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> listBeen = twoToOneArray(objects);
                        profitHistoryModels.addAll(listBeen);
                        int dataSize = listBeen.size();
                        // New rows sit at the tail. For example, with 12 rows and 5 added, size is
                        // 17, so the range 12 to 16 is inserted.
                        profitMoneyHistoryAdapter.notifyItemRangeInserted(profitHistoryModels.size() - dataSize, dataSize);
                    }
                }
                // An empty later page leaves pageCount unchanged, so the next load-more asks for
                // the same page again; page 1 always advances it to 2.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Page 1 only ever comes from a pull, so pageNo tells which indicator to stop.
                if (pageNo == 1) {
                    trefresh_profit_money_history.finishRefreshing();
                } else {
                    trefresh_profit_money_history.finishLoadmore();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView控件
     */
    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_profit_money_history.setLayoutManager(layoutManager);
        profitMoneyHistoryAdapter = new ProfitMoneyHistoryAdapter(profitHistoryModels);
        recyclerview_profit_money_history.setAdapter(profitMoneyHistoryAdapter);
        // The decoration asks the adapter for each row's header, which groups rows under the
        // datetime set in twoToOneArray.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(profitMoneyHistoryAdapter);
        recyclerview_profit_money_history.addItemDecoration(headersDecor);
        recyclerview_profit_money_history.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * 转换处理
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> twoToOneArray(List<CashMoneyHistoryModel.DataBean.ObjectsBean> cashHistoryObjects) {
        // Flattens groups into rows in order; for example, group A with 2 rows and group B with 1
        // gives 3 rows, the first two stamped with A's name. The beans are changed in place.
        List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> listBeanList = new ArrayList<>();
        for (CashMoneyHistoryModel.DataBean.ObjectsBean objectsBean : cashHistoryObjects) {
            String name = objectsBean.getName();
            List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> list = objectsBean.getList();
            for (CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean bean : list) {
                bean.setDatetime(name);  //用分组名作时间，用来设置 headView
                listBeanList.add(bean);
            }
        }
        return listBeanList;
    }
}
