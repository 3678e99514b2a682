/*
 * Lets a merchant edit a store's home page, which has a horizontal list of promotional activities
 * and a three-column grid of featured goods. Both lists are loaded from the server through
 * HttpUtils, using the store id taken from the host ShopMenuEditActivity. Both lists live in
 * fields that the adapters are built over, and each server callback edits those lists in place and
 * then calls notifyDataSetChanged. onResume reloads both lists, while pull-to-refresh reloads only
 * the goods grid. The delete buttons switch an adapter's delete flag, and item clicks open a
 * detail screen, pin a good to the top, or remove an entry through a server call.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenmerix.guoranhaomerchant.activity.ActPreInfoActivity;
import com.fenmerix.guoranhaomerchant.activity.GoodActivityList;
import com.fenmerix.guoranhaomerchant.activity.ShopGoodInfoActivity;
import com.fenmerix.guoranhaomerchant.activity.ShopGoodSelectActivity;
import com.fenmerix.guoranhaomerchant.activity.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ActivityGoodAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.HomeGoodAdpater;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.MyScrollview;
import com.fenmerix.guoranhaomerchant.model.ActivityGoodModel;
import com.fenmerix.guoranhaomerchant.model.MainGoodModel;
import com.fenmerix.guoranhaomerchant.model.StreetModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopIndexFragment extends BaseFragment {

    /**
     * Empty until initView copies it from the host activity. It is sent as firmId in both list
     * requests and in the activity-removal request, and it is forwarded as the storeId extra.
     */
    private String StoreId ="";
    private String StoreType ="";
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

    private ActivityGoodAdapter activityAdapter;
    private HomeGoodAdpater homeGoodAdapter;
    /**
     * Filled only by the request callbacks, which clear and refill these same list objects rather
     * than assigning new ones, so they stay the lists the adapters were given at construction.
     */
    private List<ActivityGoodModel.DataBean> activityList =new ArrayList<>();
    private List<MainGoodModel.DataBean> mainList =new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_index;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        setMyTitle("主页编辑");
        // The cast throws ClassCastException if this fragment is hosted by any other activity, so
        // it must only be attached to ShopMenuEditActivity.
        ShopMenuEditActivity activity =(ShopMenuEditActivity)getActivity();
        StoreId =activity.StoreId;
        StoreType =activity.StoreType;
        // The adapters are created before the refresh is started, because the goods request's
        // success callback writes to homeGoodAdapter.
        PageInit();
        initTrefresh();
        if (my_scroll != null) {
            my_scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // pull-to-refresh only while scrolled to the top
                    if (trefresh_list!= null) {
                        trefresh_list.setEnableRefresh(my_scroll.getScrollY() == 0);
                    }
                }
            });
        }
        // Only the two add buttons take the app's main color; the delete buttons keep whatever
        // background the layout gives them.
        btnAddActivity.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));
        btnAddHomeGood.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));

    }

    /**
     * Sets up the refresh layout for pull-down only. Load-more and overscroll are turned off,
     * which is why onLoadMore below can stay empty.
     */
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(getActivity());
        trefresh_list.setHeaderView(header);
        trefresh_list.setEnableLoadmore(false);
        trefresh_list.setEnableOverScroll(false);
        trefresh_list.setFloatRefresh(true);
        trefresh_list.setHeaderHeight(100);
        trefresh_list.setMaxHeadHeight(240);
        trefresh_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                MainGood();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // Starts a refresh straight away. The listener above answers it by calling MainGood, and
        // MainGood's onFinish ends it.
        trefresh_list.startRefresh();
    }

    /**
     * Reloads both lists on every resume, so entries added in GoodActivityList or
     * ShopGoodSelectActivity appear when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActivityList();
        MainGood();
    }

    void PageInit(){
        initMainGoodControl();
        initActivityControl();
    }

    /**
     * Each delete button toggles its adapter's delete flag and swaps its label. The first tap sets
     * the flag to true and shows 完成, and the next tap sets it to false and restores the delete
     * label. notifyDataSetChanged then redraws every item under the new flag.
     */
    @OnClick({R.id.btn_add_activity,R.id.btn_delete_activity,R.id.btn_add_home_good,R.id.btn_delete_home_good})
    void doClick(View view){
        switch (view.getId()){
            case R.id.btn_add_activity://添加活动
                GoPage(GoodActivityList.class);
                break;
            case R.id.btn_delete_activity://删除活动
                if (activityAdapter.getDeleteFlag()){
                    activityAdapter.setDeleteFlag(false);
                    btnDeleteActivity.setText("删除活动");
                }else{
                    activityAdapter.setDeleteFlag(true);
                    btnDeleteActivity.setText("完成");
                }
                activityAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_home_good://主页添加商品
                GoPage(ShopGoodSelectActivity.class);
                break;
            case R.id.btn_delete_home_good://主页删除商品
                if (homeGoodAdapter.getDeleteFlag()){
                    homeGoodAdapter.setDeleteFlag(false);
                    btnDeleteHomeGood.setText("删除商品");
                }else{
                    homeGoodAdapter.setDeleteFlag(true);
                    btnDeleteHomeGood.setText("完成");
                }
                homeGoodAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Every screen opened this way receives the same storeId and storeType extras.
     */
    void GoPage(Class<?> cls){
        Intent intent_activity=new Intent(getActivity(),cls);
        intent_activity.putExtra("storeId",StoreId);
        intent_activity.putExtra("storeType",StoreType);
        startActivity(intent_activity);
    }

    /**
     * Fetches the store's activities with method custom_activity_firm_list, parsed as a JSON array
     * of ActivityGoodModel.DataBean. On success the list contents are replaced, and delete mode is
     * switched off with its button label reset, so the refreshed list is shown outside delete
     * mode. On failure the old list stays as it was.
     */
    private void ActivityList(){
        HttpUtils httpUtils = new HttpUtils(getActivity());
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON,ActivityGoodModel.DataBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("method", "custom_activity_firm_list");
        map.put("firmId", StoreId);
        httpUtils.request(map, new RequestCallback<List<ActivityGoodModel.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<ActivityGoodModel.DataBean> streetModels) {
                activityList.clear();
                activityList.addAll(streetModels);
                activityAdapter.setDeleteFlag(false);
                btnDeleteActivity.setText("删除活动");
                activityAdapter.notifyDataSetChanged();
                Log.e("Tracer", "onSucceed: "+json );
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
     * Fetches the featured goods with method main_goods_list and handles the result the same way
     * ActivityList does: it replaces mainList and leaves delete mode.
     */
    private void MainGood(){
        HttpUtils httpUtils = new HttpUtils(getActivity());
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON,StreetModel.class);
        Map<String, String> map = new HashMap<>();
        map.put("method", "main_goods_list");
        map.put("firmId", StoreId);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON,MainGoodModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<MainGoodModel.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<MainGoodModel.DataBean> streetModels) {
                Log.e("Tracer1", "onSucceed: "+json );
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
                // This is the only place where a refresh started by the pull gesture or by
                // initTrefresh is finished.
                trefresh_list.finishRefreshing();
            }
        });
    }
    /**
     * Builds the goods grid. One listener handles every clickable part of an item and tells them
     * apart by the clicked view's id: the item body opens ShopGoodInfoActivity, btn_top pins the
     * good, and iv_index_del removes it from the home page.
     */
    void initMainGoodControl(){
        homeGoodAdapter = new HomeGoodAdpater(mainList, getActivity());
        homeGoodAdapter.setOnItemClickListener(new HomeGoodAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // position must be a valid index into mainList; a null entry only shows a toast.
                MainGoodModel.DataBean goodBean = mainList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.ll_item_view://商品信息点击
                            intent = new Intent(getActivity(), ShopGoodInfoActivity.class);
                            // The detail screen is keyed by getGoods(), turned into a string by
                            // concatenation, whereas pinning and removal send getId() as
                            // mainGoodsId.
                            intent.putExtra("goodId", goodBean.getGoods()+"");
                            intent.putExtra("storeId", StoreId);
                            startActivity(intent);
                            break;
                        case R.id.btn_top://商品置顶
                            mainGoodsSortTop(goodBean.getId(),position);
                            break;
                        case R.id.iv_index_del://商品删除
                            offMainGoods(goodBean.getId(),position);
                            break;
                    }

                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });
        // The grid has three columns. Nested scrolling is off and auto-measure is on, so the grid
        // is laid out at full height and scrolls with the outer MyScrollview instead of on its
        // own.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(),3);
        mgr.setAutoMeasureEnabled(true);
        rv_home_good.setHasFixedSize(true);
        rv_home_good.setNestedScrollingEnabled(false);
        rv_home_good.setAdapter(homeGoodAdapter);
        rv_home_good.setLayoutManager(mgr);
    }
    /**
     * Uses the same click pattern as the goods grid, but on a horizontal list. The item body opens
     * ActPreInfoActivity with the activity's H5 URL and name, and iv_del_icon removes the
     * activity.
     */
    void initActivityControl(){
        LinearLayoutManager layoutManager =new  LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityAdapter = new ActivityGoodAdapter(activityList, getActivity());
        activityAdapter.setOnItemClickListener(new ActivityGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                ActivityGoodModel.DataBean goodBean = activityList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.ll_act_item_view://商品信息点击
                            intent = new Intent(getFragmentContext(), ActPreInfoActivity.class);
                            intent.putExtra("h5", goodBean.getH5Url());
                            intent.putExtra("name", goodBean.getName());
                            startActivity(intent);
                            break;
                        case R.id.iv_del_icon://商品删除
                            customActivityOff(goodBean.getId(),position);
                            break;
                    }

                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });
        rvActivity.setLayoutManager(layoutManager);
        rvActivity.setAdapter(activityAdapter);

    }

    /**
     * Asks the server to take the activity off this store, sending custom_activity_off with
     * activityId and firmId.
     */
    private void customActivityOff(String goodId, final int pos){
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "custom_activity_off");
        map.put("activityId", goodId);
        // The entry is captured now rather than looked up by pos on success, because a reload can
        // clear and refill the list before the reply arrives; removing by position at that point
        // could drop a different item.
        final ActivityGoodModel.DataBean removed = activityList.get(pos);
        map.put("firmId", StoreId);
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("Tracer", "onSucceed: "+json );
                // Removes the entry that was clicked, if the list still holds it, then redraws the
                // whole list.
                activityList.remove(removed);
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
    /**
     * Removes a good from the home page with off_main_goods, sending only mainGoodsId and no
     * firmId. As in customActivityOff, the entry is captured before the request and removed as an
     * object on success.
     */
    private void offMainGoods(String goodId, final int pos){
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "off_main_goods");
        final MainGoodModel.DataBean removed = mainList.get(pos);
        map.put("mainGoodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("Tracer", "onSucceed: "+json );
                mainList.remove(removed);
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
    /**
     * Pins a good with main_goods_sort_top. Nothing is reordered locally: on success the whole
     * list is fetched again through MainGood, which also switches delete mode off.
     */
    private void mainGoodsSortTop(String goodId, final int pos){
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
                Log.e("Tracer", "onSucceed: "+json );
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
