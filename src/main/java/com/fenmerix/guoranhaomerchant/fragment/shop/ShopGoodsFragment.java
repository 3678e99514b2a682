/*
 * Drives a three-level goods browser for one store: a horizontal strip of first-level categories,
 * a vertical list of second-level categories and a paged goods list. Each level is backed by a
 * list field that is cleared and refilled in place before its adapter is notified. Loading
 * cascades through callbacks. The first-level success handler selects entry 0 and requests its
 * second-level types. The second-level onFinish then picks entry 0 of those and requests page 1 of
 * goods. mTypeCode holds the selected second-level code and is reused by refresh, load-more,
 * event-bus reloads and the add button, which also reads its "" and "-1" marker values.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.CutPriceActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.ShopGoodEditActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.ShopGoodInfoActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsEditHeadAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsEditLeftAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsListAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateMenuEventType;
import com.fenmerix.guoranhaomerchant.api.UpdateUiEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.GoodsListModel;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsFirstTypeModel;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsSecondTypeModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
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
 * 商品编辑
 */
public class ShopGoodsFragment extends BaseFragment {

    @BindView(R.id.recyclerview_head)
    RecyclerView recyclerview_head;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerview_left;
    @BindView(R.id.rv_good_list_view)
    RecyclerView rv_good_list_view;
    @BindView(R.id.btn_good_add)
    Button btnGoodAdd;
    /**
     * Empty-goods placeholder. It is shown when page 1 comes back empty or when the chosen
     * first-level category has no second-level types, and hidden when page 1 has items.
     */
    @BindView(R.id.ll_no_data_business)
    LinearLayout ll_no_data_business;
    /**
     * Toggles the adapter's delete mode. Its label reads "完成" (done) while delete mode is on and
     * is reset to "删除商品" (delete goods) every time the mode is cleared elsewhere.
     */
    @BindView(R.id.btn_good_delete_info)
    Button btn_good_delete_info;
    /**
     * Bottom bar holding the add and delete buttons. It is hidden in initView unless the stored
     * "goodsInfo" preference equals 1.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Shown only when the first-level request returns no categories.
     */
    @BindView(R.id.tv_first_no_data)
    TextView tv_first_no_data;
    @BindView(R.id.tv_second_no_data)
    TextView tv_second_no_data;
    /**
     * Wraps rv_good_list_view. A pull-down reloads page 1 and a pull-up asks for page pageCount,
     * both for the current mTypeCode.
     */
    @BindView(R.id.trefresh_good_list)
    TwinklingRefreshLayout trefresh_good_list;

    private ShopGoodsEditHeadAdapter shopGoodsEditHeadAdapter;
    private ShopGoodsEditLeftAdapter shopGoodsEditLeftAdapter;
    private ShopGoodsListAdapter shopGoodsListAdapter;

    /**
     * These three lists are handed to the adapters when they are built. Every later change mutates
     * them with clear, addAll or remove and then calls a notify method, never by assigning a new
     * list.
     */
    private List<ShopGoodsFirstTypeModel.DataBean> shopGoodsFirstModels = new ArrayList<>();
    private List<ShopGoodsSecondTypeModel.DataBean> shopGoodsSecondModels = new ArrayList<>();
    private List<GoodsListModel.DataBean.ObjectsBean> shopGoodListModels = new ArrayList<>();
    /**
     * The value "" means no first-level category exists and "-1" means the chosen first-level
     * category has no second-level types. Any other value is the selected second-level type code
     * sent as typeCode in goods requests.
     */
    private String mTypeCode = "";

    /**
     * Items requested per goods page.
     */
    private final int pageSize = 10;
    /**
     * Next page number for load-more. It starts at 1 and only the goods-list success handler
     * changes it.
     */
    private int pageCount = 1;
    /**
     * Both are copied from the host activity in initView. StoreId is sent as firmId by every
     * request here except SetGiveaway, which uses the goods row's own firm id.
     */
    private String StoreId = "", StoreType = "";


    /**
     * Each time the fragment becomes visible it leaves delete mode and resets the delete button
     * label. The hint can arrive before initView has built the adapter, hence the null check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //是否可见
        if (getUserVisibleHint()) {
            if (shopGoodsListAdapter != null) {
                shopGoodsListAdapter.setDeleteFlag(false);
                shopGoodsListAdapter.notifyDataSetChanged();
                btn_good_delete_info.setText("删除商品");
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_goods;
    }

    /**
     * The host must be a ShopMenuEditActivity, or the cast throws ClassCastException. StoreId and
     * StoreType are read before any request or adapter uses them. initGoodsFirstType is issued
     * before the adapters are built, and its callbacks notify all three adapters, so those must
     * exist by the time a callback runs.
     */
    @Override
    protected void initView(View view) {
        setMyTitle("商品编辑");
        ShopMenuEditActivity activity = (ShopMenuEditActivity) getActivity();
        EventBus.getDefault().register(this);
        StoreId = activity.StoreId;
        StoreType = activity.StoreType;
        initGoodsFirstType();
        initRecyclerViewHead();
        initRecyclerViewLeft();
        initRecyclerViewCenter();
        initTrefresh();
        // The add button takes the app-wide main colour resource from App.
        btnGoodAdd.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));
        // The default of 1 keeps the bar visible when no value has been stored.
        if (SPUtil.getInt("goodsInfo", 1) != 1) {//隐藏底部按钮
            ll_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because loading is started from initView through initGoodsFirstType.
     */
    @Override
    protected void initHttpData() {

    }

    /*商品一级菜单*/
    private void initRecyclerViewHead() {
        // Clicking a first-level item passes its type code to initGoodsSecondType. That call
        // replaces the second-level list and, in its onFinish, reloads the goods list for the
        // first second-level entry.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_head.setLayoutManager(layoutManager);
        shopGoodsEditHeadAdapter = new ShopGoodsEditHeadAdapter(shopGoodsFirstModels);
        recyclerview_head.setAdapter(shopGoodsEditHeadAdapter);
        shopGoodsEditHeadAdapter.setOnItemClickListener(new ShopGoodsEditHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String typeCode) {
                initGoodsSecondType(typeCode);
            }
        });

    }

    /*商品二级菜单*/
    private void initRecyclerViewLeft() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_left.setLayoutManager(layoutManager);
        shopGoodsEditLeftAdapter = new ShopGoodsEditLeftAdapter(shopGoodsSecondModels);
        recyclerview_left.setAdapter(shopGoodsEditLeftAdapter);
        shopGoodsEditLeftAdapter.setOnItemClickListener(new ShopGoodsEditLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String typeCode) {
                // mTypeCode is set before the request so that later refreshes, load-more pulls and
                // the add button all use the newly chosen category. The list restarts at page 1.
                mTypeCode = typeCode;
                shopGoodsEditLeftAdapter.ChangeItemColor(true, position);
                initGoodsThirdType(typeCode, 1, pageSize);
            }
        });
    }

    /*商品列表*/
    private void initRecyclerViewCenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        rv_good_list_view.setLayoutManager(layoutManager);
        // The store type is given to the adapter right after construction, before it is attached
        // to the RecyclerView.
        shopGoodsListAdapter = new ShopGoodsListAdapter(shopGoodListModels, getActivity());
        shopGoodsListAdapter.setStoreType(StoreType);
        rv_good_list_view.setAdapter(shopGoodsListAdapter);
        // The handler branches on the id of the clicked child view. Any id not listed, such as the
        // row itself, falls to the default branch, which leaves delete mode and opens the goods
        // detail screen.
        shopGoodsListAdapter.setOnItemClickListener(new ShopGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // get(position) throws if the position is out of range. The null check only covers
                // a null element in the list.
                GoodsListModel.DataBean.ObjectsBean goodBean = shopGoodListModels.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.iv_delete_icon://删除商品
                            GoodDelete(goodBean.getId(), position);
                            break;
                        case R.id.btn_good_edit://编辑商品
                            // Editing passes true with the row's id, so the editor receives that
                            // id. The add button reaches GoDetail with true and an empty id
                            // instead.
                            GoDetail(true, goodBean.getId());
                            break;
                        case R.id.btn_good_stack://上下架
                            // Status 1 is listed and goes through GoodOff. Statuses 0 and -1 go
                            // through GoodOn. Any other status does nothing. Example: a row with
                            // status 0 is sent to GoodOn, and on success it becomes 1.
                            if (goodBean.getStatus() == 1) {//上架  下架
                                GoodOff(goodBean.getId(), position);
                            } else if (goodBean.getStatus() == -1 || goodBean.getStatus() == 0) {//下架中 上架
                                GoodOn(goodBean.getId(), position);
                            }
                            break;
                        case R.id.btn_set_giveaway://赠品设置
                            // Uses the row's firmId rather than StoreId, with isGift fixed at "1".
                            SetGiveaway("" + goodBean.getFirmId(), goodBean.getId(), "1");
                            break;
                        case R.id.btn_good_cut_price:
                            intent = new Intent(getActivity(), CutPriceActivity.class);
                            intent.putExtra("goodsId", goodBean.getId());
                            startActivity(intent);
                            break;
                        default:
                            shopGoodsListAdapter.setDeleteFlag(false);
                            shopGoodsListAdapter.notifyDataSetChanged();
                            btn_good_delete_info.setText("删除商品");
                            intent = new Intent(getActivity(), ShopGoodInfoActivity.class);
                            intent.putExtra("goodId", goodBean.getId());
                            intent.putExtra("storeId", goodBean.getFirmId());
                            startActivity(intent);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });
    }

    private void initTrefresh() {
        // Uses a ProgressLayout header with overscroll off and a floating refresh. The header
        // height is 100 and the maximum pull is 240, in the layout library's units. Both listeners
        // read mTypeCode at the moment of the pull.
        ProgressLayout header = new ProgressLayout(getActivity());
        trefresh_good_list.setHeaderView(header);


        trefresh_good_list.setEnableOverScroll(false);

        trefresh_good_list.setFloatRefresh(true);
        trefresh_good_list.setHeaderHeight(100);
        trefresh_good_list.setMaxHeadHeight(240);
        trefresh_good_list.setTargetView(rv_good_list_view);
        trefresh_good_list.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                initGoodsThirdType(mTypeCode, 1, pageSize);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                initGoodsThirdType(mTypeCode, pageCount, pageSize);
            }
        });
    }

    /**
     * 获取一级商品分类
     */
    private void initGoodsFirstType() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_first_type");
        map.put("firmId", StoreId);
        // The response is parsed as a JSON array of first-level beans.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ShopGoodsFirstTypeModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ShopGoodsFirstTypeModel.DataBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, List<ShopGoodsFirstTypeModel.DataBean> dataBeen) {
                // An empty list prints as "[]", so this branch runs only when categories came
                // back. Entry 0 is marked as the default selection and its second-level types are
                // requested. On failure, onFailed leaves every list as it was.
                if (!"[]".equals(dataBeen.toString())) {
                    tv_first_no_data.setVisibility(View.GONE);
                    shopGoodsFirstModels.clear();
                    shopGoodsFirstModels.addAll(dataBeen);
                    shopGoodsFirstModels.get(0).setDefaultSelected(1);
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    String typeCode = shopGoodsFirstModels.get(0).getTypeCode();
                    initGoodsSecondType(typeCode);
                } else {
                    // With no first-level categories, all three levels are emptied. mTypeCode
                    // becomes "", which DoClick reports as having no first-level menu.
                    shopGoodsFirstModels.clear();//没有一类商品，并手动更新适配器
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    tv_first_no_data.setVisibility(View.VISIBLE);
                    shopGoodsSecondModels.clear();
                    shopGoodsEditLeftAdapter.notifyDataSetChanged();
                    shopGoodListModels.clear();
                    shopGoodsListAdapter.notifyDataSetChanged();
                    mTypeCode = "";
                }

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
     * 获取二级商品分类
     */
    private void initGoodsSecondType(String typeCode) {
        // Replaces the second-level list on success and clears it on failure. onFinish then acts
        // on whatever the list holds at that point.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_second_type");
        map.put("firmId", StoreId);
        map.put("typeCode", typeCode);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ShopGoodsSecondTypeModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ShopGoodsSecondTypeModel.DataBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, List<ShopGoodsSecondTypeModel.DataBean> dataBeen) {
                if (!"[]".equals(dataBeen.toString())) {
                    tv_second_no_data.setVisibility(View.GONE);
                    shopGoodsSecondModels.clear();
                    shopGoodsSecondModels.addAll(dataBeen);
                    shopGoodsEditLeftAdapter.notifyDataSetChanged();
                } else {
                    shopGoodsSecondModels.clear();
                    tv_second_no_data.setVisibility(View.VISIBLE);
                    shopGoodsEditLeftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                shopGoodsSecondModels.clear();
                shopGoodsEditLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int what) {
                // Row 0 is highlighted even when the list is empty.
                shopGoodsEditLeftAdapter.ChangeItemColor(true, 0);
                if (shopGoodsSecondModels.size() > 0) {
                    // Example: if the response holds types A and B, mTypeCode becomes A's code and
                    // page 1 of A's goods is requested. The progress dialog shown here is
                    // dismissed in the goods-list onFinish.
                    mTypeCode = shopGoodsSecondModels.get(0).getTypeCode();
                    // 获取默认第一个
                    initGoodsThirdType(shopGoodsSecondModels.get(0).getTypeCode(), 1, pageSize);
                    showProgressDialog();
                } else {
                    // With no second-level types, the goods list is emptied. mTypeCode becomes
                    // "-1" so that DoClick reports the missing second-level menu.
                    shopGoodsSecondModels.clear();
                    shopGoodListModels.clear();
                    shopGoodsListAdapter.notifyDataSetChanged();
                    mTypeCode = "-1";
                    ll_no_data_business.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 获取商品列表
     */
    private void initGoodsThirdType(String typeCode, final int pageNo, int pageSize) {
        // Page 1 replaces the goods list, while later pages are appended. pageNo and pageSize are
        // sent as strings and type is fixed at "1". The response is parsed as a single object
        // whose getObjects holds the rows.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map map = new HashMap<>();
        map.put("method", "goods_list");
        map.put("firmId", StoreId);
        map.put("typeCode", typeCode);
        map.put("type", "1");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodsListModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodsListModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, GoodsListModel.DataBean dataBeen) {
                List<GoodsListModel.DataBean.ObjectsBean> objects = dataBeen.getObjects();
                if (pageNo == 1) {
                    // An empty page 1 empties the list and shows the placeholder. A non-empty page
                    // 1 replaces the rows and hides it.
                    if (!"[]".equals(dataBeen.getObjects().toString())) {
                        shopGoodListModels.clear();
                        shopGoodListModels.addAll(objects);
                        ll_no_data_business.setVisibility(View.GONE);
                    } else {
                        shopGoodListModels.clear();
                        ll_no_data_business.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!"[]".equals(objects.toString())) {
                        // Only the appended range is announced. Example: 10 rows plus a page of 4
                        // gives a size of 14, so 4 items are inserted starting at index 10.
                        shopGoodListModels.addAll(objects);//更新数据源
                        int dataSize = objects.size();
                        shopGoodsListAdapter.notifyItemRangeInserted(shopGoodListModels.size() - dataSize, dataSize);
                    } else {
                        showToast("没有更多商品");
                    }
                }

                // Every successful load leaves delete mode, so the button label is reset to match.
                shopGoodsListAdapter.setDeleteFlag(false);
                btn_good_delete_info.setText("删除商品");

                // Set only after a successful response, so the next load-more asks for the page
                // after the one just received; an empty later page leaves it unchanged. Example:
                // after page 1 loads, pageCount is 2 and the next pull asks for page 2, then 3.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops whichever indicator matches the request. Page 1 ends the pull-down refresh
                // and other pages end the load-more.
                dismissProgressDialog();
                if (pageNo == 1) {
                    trefresh_good_list.finishRefreshing();
                } else {
                    trefresh_good_list.finishLoadmore();
                }
            }
        });
    }


    /**
     * 商品上架
     */
    void GoodOn(String goodId, final int pos) {

        // The dialog is shown before the request and dismissed in onFinish. pos is captured at
        // click time, so on success the status is written to the row at that index. The list must
        // not shift between the click and the response.
        showProgressDialog();
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_on");
        map.put("firmId", StoreId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String result) {
                Log.e("AppLog", "onSucceed: " + json);
                shopGoodListModels.get(pos).setStatus(1);
                shopGoodsListAdapter.notifyDataSetChanged();
                showToast("商品上架成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 商品下架
     */
    private void GoodOff(String goodId, final int pos) {

        // Sets status -1 on success, which the click handler later treats as ready to list again.
        showProgressDialog();
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_off");
        map.put("firmId", StoreId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String result) {
                Log.e("AppLog", "onSucceed: " + json);
                shopGoodListModels.get(pos).setStatus(-1);
                shopGoodsListAdapter.notifyDataSetChanged();
                showToast("商品下架成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 删除商品
     */

    private void GoodDelete(String goodId, final int pos) {

        // No dialog is shown here. On success the row at the captured pos is removed and the whole
        // list is redrawn.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "delete_common_goods");
        map.put("firmId", StoreId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String result) {
                Log.e("AppLog", "onSucceed: " + json);
                shopGoodListModels.remove(pos);
                shopGoodsListAdapter.notifyDataSetChanged();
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
     * 赠品设置
     */
    private void SetGiveaway(String firmId, String goodsId, String isGift) {


        // Sends copy_common_goods with the given firm id, goods id and gift flag. The dialog opens
        // in onStart and closes in onFinish. Success only shows a toast, and the goods list is
        // left unchanged.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "copy_common_goods");
        map.put("firmId", firmId);
        map.put("goodsId", goodsId);
        map.put("isGift", isGift);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String result) {

                showToast("赠品设置成功，请前往赠品管理查看");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Opens the goods editor with StoreId, the current mTypeCode as category and StoreType as a
     * string. A true isAdd forwards goodId as given, while a false one sends an empty id.
     */
    private void GoDetail(boolean isAdd, String goodId) {
        Intent intent = new Intent(getActivity(), ShopGoodEditActivity.class);
        intent.putExtra("storeId", StoreId);
        if (isAdd) {
            intent.putExtra("goodId", goodId);
        } else {
            intent.putExtra("goodId", "");
        }
        intent.putExtra("typeCode", mTypeCode);
        intent.putExtra("storeType", "" + StoreType);
        startActivity(intent);
    }

    /**
     * The add button opens the editor only when mTypeCode is neither "" nor "-1", and each marker
     * has its own toast. The delete button toggles the adapter's delete flag and its own label
     * together, and only when the list holds at least one row.
     */
    @OnClick({R.id.btn_good_add, R.id.btn_good_delete_info})
    void DoClick(View v) {

        switch (v.getId()) {
            case R.id.btn_good_add:
                Log.e("AppLog", "DoClick: " + mTypeCode);
                if (mTypeCode.isEmpty()) {
                    showToast("暂无一级菜单，无法添加商品");
                } else if (mTypeCode.equals("-1")) {
                    showToast("暂无二级菜单，无法添加商品");
                } else {
                    GoDetail(true, "");
                }
                break;
            case R.id.btn_good_delete_info:
                //删除商品
                if (shopGoodListModels.size() < 1) {
                    showToast("暂无商品，不可删除商品");
                } else {
                    if (shopGoodsListAdapter.getDeleteFlag()) {
                        shopGoodsListAdapter.setDeleteFlag(false);
                        btn_good_delete_info.setText("删除商品");
                    } else {
                        btn_good_delete_info.setText("完成");
                        shopGoodsListAdapter.setDeleteFlag(true);
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread. It reloads page 1 of the current second-level category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(UpdateUiEventType updateUiEventType) {
        initGoodsThirdType(mTypeCode, 1, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMenuEventTypeMain(UpdateMenuEventType updateMenu) {
        initGoodsFirstType();//刷新菜单
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shopGoodsListAdapter != null) {
            shopGoodsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
