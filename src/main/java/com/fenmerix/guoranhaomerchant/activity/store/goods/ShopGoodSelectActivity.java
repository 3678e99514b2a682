/*
 * Shows a store's goods in three levels: a horizontal strip of first-level types, a vertical list
 * of second-level types, and a paged list of goods for the chosen second-level type. Loading
 * cascades. initGoodsFirstType selects the first head item and requests its second-level types.
 * The onFinish of that request selects the first left item and requests page 1 of its goods.
 * mTypeCode and pageCount are shared by the click handlers and the refresh and load-more
 * listeners, so paging follows the last chosen second-level type. The main button on a good calls
 * onMainGoods, and any other tap opens the good's detail screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsEditHeadAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsEditLeftAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodsListAdapter2;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.GoodsListModel;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsFirstTypeModel;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsSecondTypeModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodSelectActivity extends BaseActivity {


    @BindView(R.id.btn_good_delete_info)
    Button btn_good_delete_info;
    @BindView(R.id.ll_no_data_business)
    LinearLayout ll_no_data_business;
    @BindView(R.id.recyclerview_head)
    RecyclerView recyclerview_head;
    @BindView(R.id.tv_second_no_data)
    TextView tv_second_no_data;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerview_left;
    @BindView(R.id.btn_good_add)
    Button btnGoodAdd;
    @BindView(R.id.tv_first_no_data)
    TextView tv_first_no_data;
    @BindView(R.id.rv_good_list_view)
    RecyclerView rv_good_list_view;
    @BindView(R.id.trefresh_good_list)
    TwinklingRefreshLayout trefresh_good_list;
    /**
     * These three lists are only cleared and refilled in place, never reassigned. The same
     * instances are passed to the adapter constructors.
     */
    private List<ShopGoodsFirstTypeModel.DataBean> shopGoodsFirstModels = new ArrayList<>();
    private List<ShopGoodsSecondTypeModel.DataBean> shopGoodsSecondModels = new ArrayList<>();
    private List<GoodsListModel.DataBean.ObjectsBean> shopGoodListModels = new ArrayList<>();
    private ShopGoodsListAdapter2 shopGoodsListAdapter;
    private ShopGoodsEditHeadAdapter shopGoodsEditHeadAdapter;
    private ShopGoodsEditLeftAdapter shopGoodsEditLeftAdapter;
    /**
     * Type code of the selected second-level type, or empty when there is none. It is set by the
     * second-level load and by left-list clicks, and read by refresh and load-more.
     */
    private String mTypeCode = "";
    private final int pageSize = 10;
    /**
     * Next page for load-more. After page 1 loads it is 2; if page 2 then comes back empty it
     * stays 2, so the next pull asks for page 2 again.
     */
    private int pageCount = 1;//从第一页开始
    private String StoreId = "";
    private String StoreType = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    protected void initView() {
        setMyTitle("商品编辑");
        // storeId is sent as firmId in every request here, so it must be read before
        // initGoodsFirstType runs.
        StoreId = getIntent().getStringExtra("storeId");
        StoreType = getIntent().getStringExtra("storeType");

        // The callbacks of this request use the adapters built by the calls below, so those
        // adapters must exist before a response is delivered.
        initGoodsFirstType();
        initRecyclerViewHead();
        initRecyclerViewLeft();
        initRecyclerViewCenter();
        initTrefresh();
        setGone();
    }

    void setGone() {
        btn_good_delete_info.setVisibility(View.GONE);
        btnGoodAdd.setVisibility(View.GONE);
    }

    private void initRecyclerViewCenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_good_list_view.setLayoutManager(layoutManager);
        shopGoodsListAdapter = new ShopGoodsListAdapter2(shopGoodListModels, this);
        rv_good_list_view.setAdapter(shopGoodsListAdapter);
        shopGoodsListAdapter.setOnItemClickListener(new ShopGoodsListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes shopGoodListModels, the list the goods adapter was built with.
                final GoodsListModel.DataBean.ObjectsBean goodBean = shopGoodListModels.get(position);
                if (null != goodBean) {
                    switch (view.getId()) {
                        case R.id.btn_put_main:
                            // Only a good whose isMain is not "1" is sent; isMain must be non-null
                            // for this check.
                            if (!goodBean.getIsMain().equals("1")) {
                                onMainGoods(goodBean.getId(), position);
                            }
                            break;
                        // Any other clicked view id, the row itself included, opens the detail
                        // screen with the good's id as the "goodId" extra.
                        default:
                            Intent intent = new Intent(ShopGoodSelectActivity.this, ShopGoodInfoActivity.class);
                            intent.putExtra("goodId", goodBean.getId());
                            startActivity(intent);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });

    }


    private void initGoodsFirstType() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_first_type");
        map.put("firmId", StoreId);
        // ARRAY_JSON with the DataBean class makes the callback receive a list of first-level
        // types.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ShopGoodsFirstTypeModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ShopGoodsFirstTypeModel.DataBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, List<ShopGoodsFirstTypeModel.DataBean> dataBeen) {
                // Emptiness is judged by the list's string form being "[]", which is what an empty
                // standard List prints. With data, the first item is marked selected and its code
                // starts the second-level load.
                if (!"[]".equals(dataBeen.toString())) {
                    tv_first_no_data.setVisibility(View.GONE);
                    shopGoodsFirstModels.clear();
                    shopGoodsFirstModels.addAll(dataBeen);
                    shopGoodsFirstModels.get(0).setDefaultSelected(1);
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    String typeCode = shopGoodsFirstModels.get(0).getTypeCode();
                    initGoodsSecondType(typeCode);
                } else {
                    // With no first-level types only the head list is emptied. No second-level
                    // request is made, so the left list and the goods keep their contents.
                    shopGoodsFirstModels.clear();
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    tv_first_no_data.setVisibility(View.VISIBLE);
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
     * Runs for the first head item on initial load and again on every head click, with that item's
     * type code.
     */
    private void initGoodsSecondType(String typeCode) {
        HttpUtils httpUtils = new HttpUtils(this);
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
                // Uses the same "[]" string test for an empty result as the first-level load.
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
                // Emptying the list on failure sends onFinish into its no-data branch.
                shopGoodsSecondModels.clear();
                shopGoodsEditLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after success or failure. Either way, the first left item is
                // highlighted and goods for the first second-level type are loaded; after a
                // failure that list has been emptied. The page size here is a literal 10, equal to
                // the pageSize field.
                shopGoodsEditLeftAdapter.ChangeItemColor(true, 0);
                if (shopGoodsSecondModels.size() > 0) {
                    mTypeCode = shopGoodsSecondModels.get(0).getTypeCode();
                    initGoodsThirdType(shopGoodsSecondModels.get(0).getTypeCode(), 1, 10);
                } else {
                    // With no second-level types, mTypeCode is set to empty so a later refresh
                    // sends an empty typeCode, and the goods list and its placeholder are reset.
                    shopGoodsSecondModels.clear();
                    mTypeCode = "";
                    shopGoodListModels.clear();
                    shopGoodsListAdapter.notifyDataSetChanged();
                    ll_no_data_business.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests one page of goods for typeCode. Page 1 replaces the list, and later pages are
     * appended. pageNo decides which refresh indicator is closed when the request finishes.
     */
    private void initGoodsThirdType(String typeCode, int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("method", "goods_list");
        map.put("firmId", StoreId);
        map.put("typeCode", typeCode);
        map.put("type", "2");
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", (pageSize) + "");
        // OBJECT_JSON yields a single DataBean, and its getObjects holds the goods of this page.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodsListModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodsListModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, GoodsListModel.DataBean dataBeen) {
                List<GoodsListModel.DataBean.ObjectsBean> objects = dataBeen.getObjects();
                if (pageNo == 1) {
                    if (objects.size() > 0) {
                        // A page-1 result replaces the whole list and toggles the no-data
                        // placeholder on its size.
                        shopGoodListModels.clear();
                        shopGoodListModels.addAll(objects);
                        ll_no_data_business.setVisibility(View.GONE);
                    } else {
                        shopGoodListModels.clear();
                        ll_no_data_business.setVisibility(View.VISIBLE);
                    }
                    shopGoodsListAdapter.notifyDataSetChanged();
                } else {
                    // For later pages, an empty page only shows a toast and leaves the list
                    // unchanged.
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多评论");
                    } else {
                        shopGoodListModels.addAll(objects);
                        int dataSize = objects.size();
                        // Only the appended range is announced. Example: with 10 rows, a page of 4
                        // gives a size of 14 and notifies an insert at 10 of 4 items.
                        shopGoodsListAdapter.notifyItemRangeInserted(shopGoodListModels.size() - dataSize, dataSize);
                    }
                }
                btn_good_delete_info.setText("删除商品");
                // pageCount advances after page 1 even when it is empty, but after a later page
                // only when it held goods.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure, so the refresh or load-more animation started for
                // this page is always closed.
                if (pageNo == 1) {
                    trefresh_good_list.finishRefreshing();
                } else {
                    trefresh_good_list.finishLoadmore();
                }
            }
        });
    }


    private void initRecyclerViewHead() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_head.setLayoutManager(layoutManager);
        shopGoodsEditHeadAdapter = new ShopGoodsEditHeadAdapter(shopGoodsFirstModels);
        recyclerview_head.setAdapter(shopGoodsEditHeadAdapter);
        shopGoodsEditHeadAdapter.setOnItemClickListener(new ShopGoodsEditHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String itemHead) {
                // itemHead is the clicked first-level code. The reload's onFinish then highlights
                // the first left item and loads its goods.
                initGoodsSecondType(itemHead);
            }
        });
    }

    private void initRecyclerViewLeft() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_left.setLayoutManager(layoutManager);
        shopGoodsEditLeftAdapter = new ShopGoodsEditLeftAdapter(shopGoodsSecondModels);
        recyclerview_left.setAdapter(shopGoodsEditLeftAdapter);
        shopGoodsEditLeftAdapter.setOnItemClickListener(new ShopGoodsEditLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String itemLeft) {
                // The code is stored before loading, so later refresh and load-more act on this
                // type. Goods load from page 1 with 10 per page.
                mTypeCode = itemLeft;
                shopGoodsEditLeftAdapter.ChangeItemColor(true, position);
                initGoodsThirdType(itemLeft, 1, 10);
            }
        });
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * 下拉刷新,上拉加载的监听
     */
    private void initTrefresh() {
        //创建头部的view
        ProgressLayout header = new ProgressLayout(this);
        trefresh_good_list.setHeaderView(header);
        trefresh_good_list.setEnableOverScroll(false);//禁止回弹
        trefresh_good_list.setFloatRefresh(true);
        trefresh_good_list.setHeaderHeight(140f);
        trefresh_good_list.setMaxHeadHeight(240);
        // Pull gestures are tracked against the goods list, the only list this layout refreshes.
        trefresh_good_list.setTargetView(rv_good_list_view);
        trefresh_good_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and onSucceed then resets pageCount to 2.
                initGoodsThirdType(mTypeCode, 1, pageSize);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                initGoodsThirdType(mTypeCode, pageCount, pageSize);
            }
        });
    }

    //添加商品到店铺
    private void onMainGoods(String goodId, final int pos) {
        // Sends on_main_goods for one good of this store, and on success drops that good from the
        // visible list.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "on_main_goods");
        map.put("firmId", StoreId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                // Logs the raw reply at error level before the list is updated.
                Log.e("Conker", "onSucceed: " + json);
                // Removes the row whose id matches the good that was sent, wherever it now is.
                for (int i = 0; i < shopGoodListModels.size(); i++) {
                    if (goodId.equals(shopGoodListModels.get(i).getId())) {
                        shopGoodListModels.remove(i);
                        shopGoodsListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                showToast("添加成功");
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
