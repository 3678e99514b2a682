/*
 * Lists the firm's stores with pull-to-refresh and sends a tap on a store to either
 * StoreEnterActivity or ShopMenuEditActivity. initView registers with the default EventBus, sets
 * up the refresh layout and requests firm_list. On success the reply becomes storeList,
 * generateList inserts type 10000 placeholder rows, and a fresh StoreAdapter is attached. Before
 * opening a store, saveMenuStatus sets six menu flags to 1 in SPUtil, asks the server which menus
 * apply, and sets to 0 each flag whose code comes back. The next screen is opened from the
 * request's onFinish callback.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.merchant_library.MerchantManagerActivity;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.StoreEnterActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.StoreAdapter;
import com.fenmerix.guoranhaomerchant.api.NotifyEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.constant.SpConstant;
import com.fenmerix.guoranhaomerchant.model.MenuPermissionModel;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.recyclerview_good_list)
    RecyclerView     recyclerviewGoodList;
    @BindView(R.id.trefresh_goods_list)
    TwinklingRefreshLayout     trefreshGoodsList;
    @BindView(R.id.ll_good_list_data)
    LinearLayout llGoodListData;
    private List<StoreModel.DataBean>  storeList;
    private StoreAdapter       storeAdapter;
    private              EventBus  eventBus  = new EventBus();
    protected String              StoreType = "";
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initView(View view) {
        getMyTitleBarView().isVisiableBack(false);
        // Reads App.userDataModel, so the logged-in user's data must be loaded before this view is
        // built.
        setMyTitle(App.userDataModel.getFirmInfo().getFirmName());


        // EventBus throws if the same subscriber registers twice, so this check allows initView to
        // run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTrefresh();
        initListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closes a refresh header still showing when the fragment is hidden. The null check covers
        // calls that arrive before the views are bound.
        if (!getUserVisibleHint()) { // fragment隐藏时
            if (trefreshGoodsList != null) {
                trefreshGoodsList.finishRefreshing();//关闭header
            }

        }
    }

    @Override
    protected void initHttpData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEventType notifyEvent) {
        // Only rebuilds the refresh layout settings and does not request the list again.
        initTrefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same default bus used in initView, so the fragment is no longer
        // held for events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListData() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "firm_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        // The reply is parsed as a JSON array of StoreModel.DataBean, matching the list type of
        // the callback.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StoreModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<StoreModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String msg, List<StoreModel.DataBean> dataList) {
                // storeList is the list from the reply and is then changed in place by
                // generateList, so it must be mutable and non-null.
                storeList = dataList;
                // Placeholders must be inserted before initRecycleview, because the adapter and
                // the click handler use positions in this modified list.
                generateList();
                if ("[]".equals(storeList.toString())) {
                    Logger.i("下拉刷新无数据");
                    llGoodListData.setVisibility(View.VISIBLE);
                } else {
                    Logger.i("下拉刷新有数据");
                    llGoodListData.setVisibility(View.VISIBLE);
                    initRecycleview();
                }
            }

            @Override
            public void onFinish(int what) {
                // Both this callback and onFailed end the refresh animation.
                trefreshGoodsList.finishRefreshing();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                trefreshGoodsList.finishRefreshing();
            }
        });
    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());//水滴下拉样式
        // Ends any refresh still in progress before the header and listener are replaced. This
        // matters because event handling calls this method again.
        trefreshGoodsList.finishRefreshing();

        trefreshGoodsList.setHeaderView(headerView);
        trefreshGoodsList.setEnableOverScroll(false);   //去除滑动时的阴影效果
        trefreshGoodsList.setFloatRefresh(true);
        // A header height of 140 and a maximum pull of 240 let the header be dragged past its
        // resting height.
        trefreshGoodsList.setHeaderHeight(140);
        trefreshGoodsList.setEnableLoadmore(false);
        trefreshGoodsList.setMaxHeadHeight(240);
        trefreshGoodsList.setTargetView(recyclerviewGoodList);
        trefreshGoodsList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull reloads the list from the server, which also rebuilds the adapter.
                initListData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    private void initRecycleview() {
        // A new layout manager and adapter are created on every successful load, replacing the
        // previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerviewGoodList.setLayoutManager(layoutManager);
        storeAdapter = new StoreAdapter(storeList, getActivity());
        storeAdapter.setInterFace(new StoreAdapter.OnCallListener() {
            @Override
            public void doClick(View view) {//用于回调点击事件
                // The tag must be an Integer position in storeList, placeholder rows included.
                // After generateList, position 1 is the first real store, and tapping its enter
                // button opens MerchantManagerActivity instead.
                if (view.getTag() != null) {
                    int i = (int) view.getTag();
                    if (view.getId() == R.id.iv_store_enter) {
                        if (i == 1) {
                            startActivity(MerchantManagerActivity.class);
                        } else {
                            // Other enter taps check goodsManageMenu permissions and then open
                            // ShopMenuEditActivity (type 2).
                            saveMenuStatus(2, "goodsManageMenu", (StoreModel.DataBean) storeList.get(i));
                        }
                    }
                    if (view.getId() == R.id.iv_store_edit) {
                        // Edit taps, position 1 included, check firmInfoMenu permissions and then
                        // open StoreEnterActivity (type 1).
                        saveMenuStatus(1, "firmInfoMenu", (StoreModel.DataBean) storeList.get(i));
                    }
                } else {
                    showToast("未知错误");
                }

            }
        });
        recyclerviewGoodList.setAdapter(storeAdapter);
    }

    /**
     * Adds placeholder rows of type 10000. The loop stops at the first type-5 store that follows a
     * non-type-5 store, and indexFlag becomes its index.
     * Otherwise it is 1, or 0 for an empty list. For example, [A, B, C(type 5)] gives flag 2 and
     * becomes [P, A, B, P, C]. [A, B, C] with no type 5 gives flag 1 and becomes [P, A, P, B, C].
     */
    void generateList() {
//            刷新区域
        int indexFlag = 0;
        if (storeList != null && storeList.size() > 0) {
            for (int j = 0; j < storeList.size(); j++) {
                // The j != 0 test keeps get(j - 1) in range. The else branch sets indexFlag to 1
                // on every step before a break, so it stays 1 when no boundary is found.
                if (j != 0 && storeList.get(j - 1).getType() != 5 && storeList.get(j).getType() == 5) {
                    indexFlag = j;
                    break;
                } else {
                    indexFlag = 1;
                }
            }
        }
        //                建站区域
        StoreModel.DataBean dataBean = new StoreModel.DataBean();
        dataBean.setType(10000);
        // The same dataBean object is inserted in both places, so both placeholder rows share one
        // instance. This line throws if storeList is null.
        storeList.add(0, dataBean);
        // Adding 1 to indexFlag accounts for the shift caused by the first insert. The size check
        // skips the second placeholder when nothing would follow it, so a single store [A] becomes
        // just [P, A].
        if (indexFlag >= 1 && storeList.size() > indexFlag + 1) {
            storeList.add(indexFlag + 1, dataBean);
        }
    }

    /**
     * 保存菜单状态 warning:type 1-入驻页面 2-app首页
     *
     * 1-入驻页面 2-app首页
     * @param type
     * @param storeModel
     */
    private void saveMenuStatus(final int type, final String menuCode, final StoreModel.DataBean storeModel) {
        // All six flags start at 1. Only codes that the server returns set a flag back to 0, so
        // after an empty reply or a failure all six stay at 1.
        SPUtil.put(SpConstant.first_order_plan, 1);
        SPUtil.put(SpConstant.off_item_plan, 1);
        SPUtil.put(SpConstant.post_cost_plan, 1);

        SPUtil.put(SpConstant.goodsInfo, 1);
        SPUtil.put(SpConstant.goodsType, 1);
        SPUtil.put(SpConstant.mainPage, 1);
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "menu_permission_control");
        map.put("firmId", storeModel.getId());
        map.put("code", menuCode);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MenuPermissionModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<MenuPermissionModel.DataBean>>() {

            @Override
            public void onStart(int what) {
                // The dialog shown here is dismissed in onFinish.
                showProgressDialog();
            }

            @Override
            public void onSucceed(String result, String msg, List<MenuPermissionModel.DataBean> menuPermissionList) {
                Log.e("devlog--2019", result);
                // Each menu code is compared with the key strings in SpConstant, and codes that
                // match none are ignored. A null menu code would throw on equals.
                for (MenuPermissionModel.DataBean modle : menuPermissionList) {
                    if (modle.getMenuCode().equals(SpConstant.first_order_plan)) {
                        SPUtil.put(SpConstant.first_order_plan, 0);
                    } else if (modle.getMenuCode().equals(SpConstant.off_item_plan)) {
                        SPUtil.put(SpConstant.off_item_plan, 0);
                    } else if (modle.getMenuCode().equals(SpConstant.post_cost_plan)) {
                        SPUtil.put(SpConstant.post_cost_plan, 0);
                    } else if (modle.getMenuCode().equals(SpConstant.goodsInfo)) {
                        SPUtil.put(SpConstant.goodsInfo, 0);
                    } else if (modle.getMenuCode().equals(SpConstant.goodsType)) {
                        SPUtil.put(SpConstant.goodsType, 0);
                    } else if (modle.getMenuCode().equals(SpConstant.mainPage)) {
                        SPUtil.put(SpConstant.mainPage, 0);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                Log.e("devlog", "onFinish");
                GoodsFragment.this.dismissProgressDialog();

                // Because navigation sits in onFinish rather than onSucceed, it does not depend on
                // a successful reply.
                if (type == 1) {//入驻页面
                    Intent intent = new Intent(getActivity(), StoreEnterActivity.class);
                    // The whole store object travels as an extra, so StoreModel.DataBean has to be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("storeModel", storeModel);
                    // The type is sent as a string, so type 5 arrives as "5".
                    intent.putExtra("store_type", "" + storeModel.getType());
                    startActivity(intent);
                } else {//进入app首页
                    Intent intent = new Intent(getActivity(), ShopMenuEditActivity.class);
                    intent.putExtra("store_type", "" + storeModel.getType());
                    // Unlike the edit path, this screen receives separate fields instead of the
                    // whole store object.
                    intent.putExtra("store_id", storeModel.getId());
                    intent.putExtra("firm_code", storeModel.getFirmCode());
                    intent.putExtra("address", storeModel.getAddress());
                    intent.putExtra("watmName", storeModel.getFirmName());
                    intent.putExtra("websiteNode", storeModel.getWebsiteNode());
                    startActivity(intent);
                }
            }

        });
    }
}
