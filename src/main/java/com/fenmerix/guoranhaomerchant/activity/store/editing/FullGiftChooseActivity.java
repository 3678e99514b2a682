/*
 * Lets a merchant pick gift goods for a full-gift scheme from a paged server list, and hands the
 * picked ids, names and count back to the screen that opened it. Pages are fetched by
 * initListData, which is driven by pageNo: pull-to-refresh, the first data load and any
 * UpdateUiEventType on the event bus reset it to 1 and replace the list, while load-more
 * increments it and appends. The adapter gets the caller's chosen ids at creation, and the confirm
 * button in the title bar reads each bean's choose flag from the shared list. The add button opens
 * the gift editor so new goods can be created without leaving this screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.FullGiftChooseAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateUiEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.GoodsGiftListModel;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赠品选择页面
 */
public class FullGiftChooseActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.tv_add)
    TextView tv_add;
    private FullGiftChooseAdapter listAdapter;

    /**
     * Filled only by the confirm handler; an empty result shows a toast and nothing is added.
     */
    private List<String> goodsIds = new ArrayList<>();
    private List<String> goodsNames = new ArrayList<>();
    /**
     * Shared with the adapter through setData; a first page replaces this reference, while later
     * pages are appended to it in place.
     */
    private List<GoodsGiftListModel.DataBean.ObjectsBean> list = new ArrayList<>();
    /**
     * One-based page index sent to the server; onFailed rolls it back after a failed load-more so
     * the same page is asked for again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_full_gift_choose;
    }

    @Override
    protected void initView() {
        setMyTitle("选择赠品");

        // Collects every bean marked as chosen, in list order, and returns them with result code
        // 101, which FullGiftEditActivity checks for before reading the extras.
        getMyTitleBarView().setRightText("确定", Color.WHITE, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    GoodsGiftListModel.DataBean.ObjectsBean bean = list.get(i);
                    if (bean.isChoose()) {
                        goodsIds.add(bean.getId());
                        goodsNames.add(bean.getGoodsName());
                    }
                }
                if (goodsIds.size() == 0) {
                    showToast("至少选择一个赠品");
                } else {
                    Intent intent = new Intent();
                    // The count is sent as a string and the ids as a JSON array, the same format
                    // FullGiftEditActivity builds when it opens an existing scheme.
                    intent.putExtra("chooseGoodsCount", "" + goodsIds.size());
                    intent.putExtra("chooseGoodsId", new Gson().toJson(goodsIds));
                    intent.putExtra("chooseGoodsName", DisplayUtils.listToString(goodsNames));
                    FullGiftChooseActivity.this.setResult(101, intent);
                    FullGiftChooseActivity.this.finish();
                }
            }
        });

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tv_add.setBackgroundColor(getResources().getColor(App.getMainColor()));

        // JSON id list from the caller, used by the adapter to show goods that are already chosen;
        // it may be empty for a new scheme.
        String chooseGoodsId = getIntent().getStringExtra("chooseGoodsId");

        initTrefresh();
        initRecycleview(chooseGoodsId);
    }

    @Override
    protected void initHttpData() {
        pageNo = 1;
        initListData();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked() {
        Intent intent = new Intent(FullGiftChooseActivity.this, GiveawayEditActivity.class);
        intent.putExtra("storeId", App.userDataModel.getFirmInfo().getId());
        intent.putExtra("goodId", "");
        intent.putExtra("storeType", "4");
        intent.putExtra("status", "1");
        startActivity(intent);
    }


    /**
     * Any UpdateUiEventType reloads from the first page so goods added in the editor show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(UpdateUiEventType updateUiEventType) {
        pageNo = 1;
        initListData();
    }

    private void initRecycleview(String chooseGoodsId) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlan.setLayoutManager(layoutManager);
        listAdapter = new FullGiftChooseAdapter(this, chooseGoodsId);
        rvPlan.setAdapter(listAdapter);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh.setHeaderView(header);
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);
        // The header is 70 tall at rest and can be pulled to at most 240.
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(240);
        trefresh.setTargetView(rvPlan);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNo = 1;
                initListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request so initListData sends the next page number.
                pageNo++;
                initListData();
            }
        });
    }

    /**
     * Requests one page of active gift goods (status 1) for the current firm, with pageSize 10,
     * parsed straight into a DataBean.
     */
    private void initListData() {
        HttpUtils httpUtils = new HttpUtils(FullGiftChooseActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_gift_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("status", "1");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodsGiftListModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodsGiftListModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, GoodsGiftListModel.DataBean s) {
                // With pageNo 1 the result replaces the list; with pageNo 2 or more it is
                // appended, so page 2 holds items 11 to 20.
                if (pageNo == 1) {
                    // A List prints as "[]" when empty, so this string test is the emptiness
                    // check. An empty first page shows a toast and clears the list.
                    if ("[]".equals(s.getObjects().toString())) {
                        showToast("当前暂无赠品");
                        list = s.getObjects();
                        listAdapter.setData(list);
                    } else {
                        list = s.getObjects();
                        listAdapter.setData(list);
                    }

                } else {
                    // An empty later page keeps the current list and only shows the no-more toast.
                    if ("[]".equals(s.getObjects().toString())) {
                        FullGiftChooseActivity.this.showToast("没有更多了");
                    } else {
                        list.addAll(s.getObjects());
                        listAdapter.setData(list);
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The layout is stopped here because the success path never stops it.
                if (pageNo == 1) {
                    trefresh.finishRefreshing();
                } else {
                    trefresh.finishLoadmore();
                    pageNo--;
                }
            }

            @Override
            public void onFinish(int what) {
                // Picks which indicator to stop from pageNo as it stands when this runs.
                if (pageNo == 1) {
                    trefresh.finishRefreshing();
                } else {
                    trefresh.finishLoadmore();
                }
            }
        });
    }
}
