/*
 * Shows the merchant's fruit coin balance and a paged history of fruit coin records with
 * pull-to-refresh and load-more. initView sets up the refresh layout, which starts a refresh at
 * once; refresh always asks for page 1 and load-more asks for pageCount. A page-1 result replaces
 * the list and either rebuilds the adapter or shows the empty layout. A later page is appended and
 * the inserted range is notified. pageCount moves to pageNo + 1 after page 1 or after a non-empty
 * later page, and onFinish ends whichever animation started the request.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenmerix.guoranhaomerchant.model.FruitCoinModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFruitCoinActivity extends BaseActivity {

    @BindView(R.id.trefresh_fruit_coin)
    TwinklingRefreshLayout trefresh_fruit_coin;
    @BindView(R.id.ll_fruit_coin)
    LinearLayout ll_fruit_coin;
    @BindView(R.id.ll_color_box)
    LinearLayout ll_color_box;
    @BindView(R.id.recyclerview_fruit_coin)
    RecyclerView recyclerview_fruit_coin;
    @BindView(R.id.tv_fruit_coin_number)
    TextView tv_fruit_coin_number;
    @BindView(R.id.ll_no_data_fruit_coin)
    LinearLayout ll_no_data_fruit_coin;
    private List<FruitCoinModel.DataBean.ObjectsBean> acceptOrderObjects;
    /**
     * Sent as pageSize with every request, whether refresh or load-more.
     */
    private final int pageSize = 10;
    /**
     * The page that the next load-more will request; after the first refresh succeeds it becomes
     * 2.
     */
    private int pageCount = 1;
    private FruitCoinAdapter fruitCoinAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_fruit_coin;
    }

    @Override
    protected void initView() {
        setMyTitle("我的果币");
        initTrefresh();
        ll_color_box.setBackgroundColor(getResources().getColor(App.getMainColor()));
        // The balance comes from cached user data, and the list requests never update it.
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

        //刚进入开始下拉刷新
        trefresh_fruit_coin.startRefresh();
    }

    private void initListData(final int pageNo, final int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "shop_fruit_coin_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FruitCoinModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FruitCoinModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String responseCode, FruitCoinModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<FruitCoinModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                if (pageNo == 1) {
                    // The adapter built in initRecycleview holds this same list, so a later addAll
                    // changes what it displays.
                    acceptOrderObjects = objects;
                    // An empty list prints as "[]", so this branch handles a first page with no
                    // records.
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
                        // Appending assumes a page-1 load has already created the list and the
                        // adapter.
                        acceptOrderObjects.addAll(objects);
                        int dataSize = objects.size();
                        // For example, with 10 rows shown and 4 new ones, the list grows to 14 and
                        // the inserted range starts at 14 − 4 = 10 with a count of 4.
                        fruitCoinAdapter.notifyItemRangeInserted(acceptOrderObjects.size() -
                                dataSize, dataSize);
                    }
                }
                // Refreshing sets pageCount to 2 and a full page 2 sets it to 3. An empty page 3
                // leaves it at 3, so the next load-more asks for page 3 again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Page 1 always comes from refresh and later pages from load-more, so pageNo tells
                // which animation to stop.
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

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_fruit_coin.setLayoutManager(layoutManager);
        fruitCoinAdapter = new FruitCoinAdapter(acceptOrderObjects);
        recyclerview_fruit_coin.setAdapter(fruitCoinAdapter);
    }
}
