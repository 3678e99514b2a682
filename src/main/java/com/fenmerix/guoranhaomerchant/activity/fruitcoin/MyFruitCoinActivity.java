/*
 * Shows the merchant's fruit coin balance and a paged list of fruit coin records, with
 * pull-to-refresh and load-more. initTrefresh wires up the refresh layout and starts a refresh, so
 * the first page loads through onRefresh rather than through initHttpData. Each page goes through
 * initListData. Its callback replaces the list and rebuilds the adapter on page 1, or appends rows
 * on later pages, and then advances pageCount, the shared cursor for the next load-more. onFinish
 * stops whichever animation the request belongs to.
 */
package com.fenmerix.guoranhaomerchant.activity.fruitcoin;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.FruitCoinAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.FruitCoinModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFruitCoinActivity extends BaseActivity {
    @BindView(R.id.ll_fruit_coin)
    LinearLayout ll_fruit_coin;
    @BindView(R.id.ll_color_box)
    LinearLayout ll_color_box;
    @BindView(R.id.recyclerview_fruit_coin)
    RecyclerView recyclerview_fruit_coin;
    @BindView(R.id.trefresh_fruit_coin)
    TwinklingRefreshLayout trefresh_fruit_coin;
    @BindView(R.id.tv_fruit_coin_number)
    TextView tv_fruit_coin_number;
    @BindView(R.id.ll_no_data_fruit_coin)
    LinearLayout ll_no_data_fruit_coin;

    private FruitCoinAdapter fruitCoinAdapter;
    /**
     * Holds the rows loaded so far. Each page-1 response replaces it and later pages add to it. It
     * stays null until a first page succeeds, and onFailed uses that to tell a first-ever failure
     * from a failed refresh.
     */
    private List<FruitCoinModel.DataBean.ObjectsBean> acceptOrderObjects;
    private final int pageSize = 10;
    /**
     * Page the next load-more asks for. It becomes 2 after any page-1 success, and pageNo + 1
     * after a later page that returned rows.
     */
    private int pageCount = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_fruit_coin;
    }

    @Override
    protected void initView() {
        setMyTitle("我的果币");
        initTrefresh();
        ll_color_box.setBackgroundColor(getResources().getColor(App.getMainColor()));
        // The balance comes from cached user data, not from the list request, so refreshing the
        // list does not change it.
        tv_fruit_coin_number.setText(App.userDataModel.getAccount().getFruitCoinNum());
    }

    @Override
    protected void initHttpData() {
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh_fruit_coin.setHeaderView(header);
        trefresh_fruit_coin.setEnableOverScroll(false);
        trefresh_fruit_coin.setFloatRefresh(true);
        trefresh_fruit_coin.setHeaderHeight(140);
        trefresh_fruit_coin.setMaxHeadHeight(240);
        trefresh_fruit_coin.setTargetView(recyclerview_fruit_coin);
        trefresh_fruit_coin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }
        });
        // Triggers onRefresh, which loads page 1. This is what first fills the list, since
        // initHttpData is empty.
        trefresh_fruit_coin.startRefresh();
    }

    /**
     * The pageSize parameter shadows the field, and both callers pass the field's value of 10.
     */
    private void initListData(final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("method", "shop_fruit_coin_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // 1: the response data is parsed as a single DataBean object
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FruitCoinModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FruitCoinModel.DataBean>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, FruitCoinModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<FruitCoinModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                // Page 1 is handled as a refresh, even when onLoadMore sends it because no page
                // has succeeded yet.
                if (pageNo == 1) {
                    acceptOrderObjects = objects;
                    // An empty list prints as "[]", which switches to the no-data panel. A
                    // non-empty list gets a fresh adapter.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_fruit_coin.setVisibility(View.GONE);
                        ll_no_data_fruit_coin.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_fruit_coin.setVisibility(View.VISIBLE);
                        ll_no_data_fruit_coin.setVisibility(View.GONE);
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The inserted range starts at the old size. With 10 rows loaded and a
                        // page of 4, the list grows to 14 and rows 10 to 13 are announced.
                        fruitCoinAdapter.notifyItemRangeInserted(acceptOrderObjects.size() - dataSize, dataSize);
                    }
                }
                // An empty later page leaves pageCount unchanged, so the next load-more asks for
                // that page again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The no-data panel replaces the list only when page 1 fails before anything has
                // loaded. Otherwise the earlier rows stay visible.
                if (pageNo == 1 && acceptOrderObjects == null) {
                    ll_fruit_coin.setVisibility(View.GONE);
                    ll_no_data_fruit_coin.setVisibility(View.VISIBLE);
                }
                showToast("加载失败");
            }

            @Override
            public void onFinish(int what) {
                // Page 1 ends the refresh animation and any other page ends the load-more
                // animation.
                if (pageNo == 1) {
                    trefresh_fruit_coin.finishRefreshing();
                } else {
                    trefresh_fruit_coin.finishLoadmore();
                }
            }
        });


    }

    @OnClick({R.id.ll_fruit_coin_show_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fruit_coin_show_desc:
                startActivity(FruitCoinDescActivity.class);
                break;
        }
    }

    /**
     * Runs on each non-empty page-1 response, so every refresh attaches a new layout manager and
     * adapter.
     */
    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_fruit_coin.setLayoutManager(layoutManager);
        fruitCoinAdapter = new FruitCoinAdapter(acceptOrderObjects);
        recyclerview_fruit_coin.setAdapter(fruitCoinAdapter);
    }

}
