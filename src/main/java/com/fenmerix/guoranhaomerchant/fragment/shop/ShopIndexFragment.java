/*
 * Runs a merchant's home-page editing screen with two grids: activity entries (capped at five when
 * adding) and featured home-page goods. Both lists come from HttpUtils requests keyed by a
 * "method" parameter and the store id taken from the hosting ShopMenuEditActivity. The two lists
 * are fields shared with their adapters. Every load clears and refills them, turns delete mode off
 * and redraws the grid. Pull-to-refresh and every onResume reload both lists. Delete actions call
 * the server and then remove the row locally, while pin-to-top refetches the goods list. A scroll
 * listener allows refreshing only when the page is at the top, and onDestroyView removes it.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.content.Intent;
import android.text.TextUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.AddActivityActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.ShopGoodInfoActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.ShopGoodSelectActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ActivityGoodAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.HomeGoodAdpater;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.MyScrollview;
import com.fenmerix.guoranhaomerchant.model.ActivityModel;
import com.fenmerix.guoranhaomerchant.model.MainGoodModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopIndexFragment extends BaseFragment {
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.btn_add_activity)
    Button btnAddActivity;
    @BindView(R.id.btn_delete_activity)
    Button btnDeleteActivity;

    @BindView(R.id.rv_home_good)
    RecyclerView rv_home_good;
    @BindView(R.id.btn_add_home_good)
    Button btnAddHomeGood;
    @BindView(R.id.btn_delete_home_good)
    Button btnDeleteHomeGood;
    @BindView(R.id.trefresh_list)
    TwinklingRefreshLayout trefresh_list;

    @BindView(R.id.my_scroll)
    MyScrollview my_scroll;

    /**
     * Built once in initActivityControl over activityList. The list object is never replaced
     * afterwards, only cleared and refilled, so this adapter keeps pointing at the live rows.
     */
    private ActivityGoodAdapter activityAdapter;

    /**
     * Built once in initMainGoodControl over mainList, which is likewise only mutated in place and
     * never reassigned.
     */
    private HomeGoodAdpater homeGoodAdapter;

    /**
     * Stays empty until initView copies it from the host activity. It is sent as "firmId" or
     * "storeId" by every request and screen launch here.
     */
    private String StoreId = "";
    private String StoreType = "";

    private List<ActivityModel.DataBean.ObjectsBean> activityList = new ArrayList<ActivityModel.DataBean.ObjectsBean>();
    private List<MainGoodModel.DataBean> mainList = new ArrayList<MainGoodModel.DataBean>();

    /**
     * Held in a field so onDestroyView can unregister exactly this instance from the scroll view's
     * observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_index;
    }

    @Override
    protected void initView(View view) {
        setMyTitle("主页编辑");
        // The host activity must be a ShopMenuEditActivity, or this cast throws
        // ClassCastException.
        StoreId = ((ShopMenuEditActivity) getActivity()).StoreId;
        StoreType = ((ShopMenuEditActivity) getActivity()).StoreType;

        // The adapters must exist before initTrefresh runs. It starts a refresh whose requests
        // deliver results into the adapters.
        PageInit();
        initTrefresh();

        if(my_scroll != null)
        {
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Refresh is enabled only at scroll offset 0, so a downward drag in scrolled
                    // content scrolls the page instead of starting a refresh.
                    if(trefresh_list != null && my_scroll != null)
                        trefresh_list.setEnableRefresh(my_scroll.getScrollY()==0);// 等于0表示已经滑动到顶部
                }
            };
            my_scroll.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }

        btnAddActivity.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));
        btnAddHomeGood.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows changes made in the add, edit and select screens this fragment
        // launches.
        ActivityList();
        MainGood();
    }

    @Override
    public void onDestroyView() {
        if (my_scroll != null && scrollListener != null) {
            my_scroll.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = null;
        super.onDestroyView();
    }

    @OnClick({R.id.btn_add_home_good, R.id.btn_delete_home_good, R.id.btn_add_activity, R.id.btn_delete_activity})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_activity:
                // The count comes from the last loaded or locally trimmed activityList, not from
                // the server. A sixth entry is refused before the add screen opens.
                if (activityList.size() >= 5) {
                    showToast("活动数量已达最大值");
                    return;
                }
                // An empty id opens the add screen for a new entry. Tapping an existing entry
                // passes its real id instead.
                addActivity("");
                break;
            case R.id.btn_delete_activity:
                // Toggles delete mode and the button caption together. The full notify then
                // rebinds every row with the new flag.
                if (activityAdapter.getDeleteFlag()) {
                    activityAdapter.setDeleteFlag(false);
                    btnDeleteActivity.setText("删除活动");
                } else {
                    activityAdapter.setDeleteFlag(true);
                    btnDeleteActivity.setText("完成");
                }
                activityAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_home_good:
                GoPage(ShopGoodSelectActivity.class);
                break;
            case R.id.btn_delete_home_good:
                if (homeGoodAdapter.getDeleteFlag()) {
                    homeGoodAdapter.setDeleteFlag(false);
                    btnDeleteHomeGood.setText("删除商品");
                } else {
                    homeGoodAdapter.setDeleteFlag(true);
                    btnDeleteHomeGood.setText("完成");
                }
                homeGoodAdapter.notifyDataSetChanged();
                break;
        }
    }

    void PageInit() {
        /*活动控件初始化*/
        initActivityControl();
        /*主页商品初始化*/
        initMainGoodControl();
    }

    /**
     * Opens the given screen with the store id and store type as the "storeId" and "storeType"
     * extras.
     */
    void GoPage(Class<?> cls) {
        Intent intent_activity = new Intent(getActivity(), cls);
        intent_activity.putExtra("storeId", StoreId);
        intent_activity.putExtra("storeType", StoreType);
        startActivity(intent_activity);
    }

    //新增活动
    void addActivity(String id) {
        // This screen receives the store id under "firmId", not "storeId" as GoPage sends it.
        Intent intent = new Intent(getFragmentContext(), AddActivityActivity.class);
        intent.putExtra("firmId", StoreId);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getActivity());
        trefresh_list.setHeaderView(header);
        // Load-more is turned off, so the only gesture is pull-down refresh, and onLoadMore below
        // is never reached.
        trefresh_list.setEnableLoadmore(false);
        trefresh_list.setEnableOverScroll(false);
        trefresh_list.setFloatRefresh(true);
        trefresh_list.setHeaderHeight(100);
        trefresh_list.setMaxHeadHeight(240);

        trefresh_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ActivityList();
                MainGood();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // Starts the first refresh, which runs the onRefresh above. The header is closed only in
        // MainGood's onFinish, so the activity request finishing does not close it.
        trefresh_list.startRefresh();
    }

    /*---------------------------------------------------------主页商品控件-------------------------------------------*/
    void initMainGoodControl() {
        homeGoodAdapter = new HomeGoodAdpater(mainList, getActivity());
        homeGoodAdapter.setOnItemClickListener(new HomeGoodAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mainList directly. The id of the tapped view then picks
                // between opening details, deleting, and pinning to top.
                final MainGoodModel.DataBean goodBean = mainList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.ll_item_view:
                            Intent intent = new Intent(getActivity(), ShopGoodInfoActivity.class);
                            // Concatenating with "" turns getGoods() into the string extra,
                            // whatever its type. The goods id from getGoods() opens details, while
                            // delete and pin below use the record id from getId().
                            intent.putExtra("goodId", "" + goodBean.getGoods());
                            intent.putExtra("storeId", StoreId);
                            startActivity(intent);

                            break;
                        case R.id.iv_index_del:
                            offMainGoods(goodBean.getId(), position);
                            break;
                        case R.id.btn_top:
                            mainGoodsSortTop(goodBean.getId(), position);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });

        //网格布局器
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 3);
        //设置布局自动测量
        mgr.setAutoMeasureEnabled(true);
        // Nested scrolling is disabled so the grid scrolls with the outer MyScrollview and does
        // not scroll on its own.
        rv_home_good.setHasFixedSize(true);
        rv_home_good.setNestedScrollingEnabled(false);

        rv_home_good.setAdapter(homeGoodAdapter);
        rv_home_good.setLayoutManager(mgr);
    }

    /*------------------------------------------ 活动控件-------------------------------------------------------------*/
    void initActivityControl() {
        // Five columns for activities, versus three for home goods.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        activityAdapter = new ActivityGoodAdapter(activityList, getActivity());
        rvActivity.setLayoutManager(layoutManager);
        rvActivity.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new ActivityGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the whole item opens the entry for editing by id. A tap on the delete
                // icon removes it on the server.
                final ActivityModel.DataBean.ObjectsBean goodBean = activityList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.ll_act_item_view:
                            addActivity(goodBean.getId());
                            break;
                        case R.id.iv_del_icon:
                            offActivity(goodBean.getId(), position);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });
    }

    /**
     * Fetches only page 1 with a page size of 10, and no later pages are ever requested. On
     * success the rows replace activityList and delete mode is reset.
     */
    private void ActivityList() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "entrance_list");
        map.put("firmId", StoreId);
        map.put("pageSize", "10");
        map.put("pageNo", "1");
        // OBJECT_JSON parses the response as a single DataBean, and its getObjects() list holds
        // the rows.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, ActivityModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<ActivityModel.DataBean>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, ActivityModel.DataBean dataBean) {
                Log.e("lixl", json);
                activityList.clear();
                activityList.addAll(dataBean.getObjects());

                // Leaving delete mode after a reload keeps the flag and the button caption
                // consistent.
                activityAdapter.setDeleteFlag(false);
                btnDeleteActivity.setText("删除活动");
                activityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * ARRAY_JSON parses the response into a list of DataBean, which replaces mainList wholesale.
     */
    private void MainGood() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "main_goods_list");
        map.put("firmId", StoreId);

        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MainGoodModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<MainGoodModel.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<MainGoodModel.DataBean> streetModels) {
                Log.e("Conker1", "onSucceed: " + json);
                mainList.clear();
                mainList.addAll(streetModels);

                homeGoodAdapter.setDeleteFlag(false);
                btnDeleteHomeGood.setText("删除商品");
                homeGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // Closing the refresh header in the finish callback, rather than in onSucceed,
                // still ends the refresh when the request fails.
                trefresh_list.finishRefreshing();
            }
        });
    }

    //删除活动
    private void offActivity(String goodId, final int pos) {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        // Sends the entry id with the "delete_entrance" method. The row is removed only after the
        // server reports success.
        map.put("method", "delete_entrance");
        map.put("id", goodId);
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {

                Log.e("lixl", json);
                // The row with the deleted id is removed locally, and the list is not reloaded.
                for (int i = 0; i < activityList.size(); i++) {
                    // TextUtils.equals tolerates null ids. Only the first row with a matching id
                    // is removed.
                    if (TextUtils.equals(goodId, activityList.get(i).getId())) {
                        activityList.remove(i);
                        break;
                    }
                }
                activityAdapter.notifyDataSetChanged();

                showToast("活动删除成功");

            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    //删除主页商品
    private void offMainGoods(String goodId, final int pos) {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        // The id sent here is the home-goods record id from getId(), not the goods id used to open
        // details.
        map.put("method", "off_main_goods");
        map.put("mainGoodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {

                Log.e("Conker", "onSucceed: " + json);
                // The good with the deleted id is removed locally, and the list is not
                // refetched.
                for (int i = 0; i < mainList.size(); i++) {
                    if (TextUtils.equals(goodId, mainList.get(i).getId())) {
                        mainList.remove(i);
                        break;
                    }
                }
                homeGoodAdapter.notifyDataSetChanged();

                showToast("商品删除成功");

            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    //主页商品置顶
    private void mainGoodsSortTop(String goodId, final int pos) {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "main_goods_sort_top");
        map.put("mainGoodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {

                Log.e("Conker", "onSucceed: " + json);
                // Pinning changes the server-side order, so the whole list is refetched rather
                // than reordered locally. That reload also leaves delete mode.
                MainGood();
                showToast("商品置顶成功");

            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
