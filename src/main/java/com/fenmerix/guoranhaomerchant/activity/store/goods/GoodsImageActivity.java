/*
 * Lets the user pick one image from a three-level catalog of stock images and hands its path back
 * to the caller. On start it loads the top categories and auto-selects the first one. That loads
 * its subcategories, and the first subcategory in turn loads the image list. Taps on the top or
 * side lists restart the chain from that level. mTypeCode holds the subcategory whose images are
 * shown, and pull-to-refresh reloads that list. The chosen path is read from SPUtil under
 * "chooseImagePath" when the confirm button is pressed, and an UpdateList event on EventBus makes
 * the image list redraw.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.GoodsImageLineAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.GoodsImageListAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.GoodsImageRowAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateList;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.GoodsImageLineModel;
import com.fenmerix.guoranhaomerchant.model.GoodsImageListModel;
import com.fenmerix.guoranhaomerchant.model.GoodsImageRowModel;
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

public class GoodsImageActivity extends BaseActivity {
    @BindView(R.id.recyclerview_head)
    RecyclerView recyclerview_head;
    @BindView(R.id.tv_first_no_data)
    TextView tv_first_no_data;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerview_left;
    @BindView(R.id.tv_second_no_data)
    TextView tv_second_no_data;
    @BindView(R.id.trefresh_good_list)
    TwinklingRefreshLayout trefresh_good_list;
    @BindView(R.id.rv_good_list_view)
    RecyclerView rv_good_list_view;
    @BindView(R.id.ll_no_data_business)
    LinearLayout ll_no_data_business;
    /**
     * Type code of the subcategory whose images are shown; pull-to-refresh reuses it, and it
     * becomes "-1" when a top category yields no subcategories.
     */
    private String mTypeCode = "";
    private GoodsImageLineAdapter shopGoodsEditHeadAdapter;
    /**
     * These three lists are handed to their adapters once and afterwards only cleared and refilled
     * in place, so each adapter keeps seeing the same list object.
     */
    private List<GoodsImageLineModel.DataBean> shopGoodsFirstModels = new ArrayList<>();
    private GoodsImageRowAdapter shopGoodsEditLeftAdapter;
    private List<GoodsImageRowModel.DataBean> shopGoodsSecondModels = new ArrayList<>();
    private GoodsImageListAdapter shopGoodsListAdapter;
    private List<GoodsImageListModel.DataBean> shopGoodListModels = new ArrayList<>();


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_goods_image;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; onMessageEvent uses shopGoodsListAdapter, which
        // initRecyclerViewCenter creates later in this method.
        EventBus.getDefault().register(this);
        setMyTitle("从果然好图库中选取");
        getMyTitleBarView().setRightText("确定", Color.WHITE, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current pick is kept in SPUtil, not in this activity; an empty string means
                // nothing has been picked yet.
                String chooseImagePath = SPUtil.getString("chooseImagePath");
                Log.e("devtag", "被选中的唯一图片是(GoodsImageActivity)：" + chooseImagePath);
                if (chooseImagePath.equals("")) {
                    Toast.makeText(GoodsImageActivity.this, "请先选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("chooseImagePath", chooseImagePath);
                    // The caller receives result code 101 with the path under "chooseImagePath";
                    // when nothing is picked, no result is set and the screen stays open.
                    setResult(101, intent);
                    finish();
                }

            }
        });
        // Starts the chain: top categories, then the first one's subcategories, then the first
        // subcategory's images.
        initGoodsFirstType();
        //初始化一级列表内容
        initRecyclerViewHead();
        //初始化二级列表内容
        initRecyclerViewLeft();
        //初始化三级列表内容
        initRecyclerViewCenter();
        //初始化刷新控件
        initTrefresh();
    }

    @Override
    protected void onDestroy() {
        // EventBus keeps a strong reference to each registered subscriber, so without this call
        // the destroyed activity would stay reachable.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateList event) {
        // Only redraws the rows; the image list is not requested again.
        shopGoodsListAdapter.notifyDataSetChanged();
    }

    private void initRecyclerViewHead() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_head.setLayoutManager(linearLayoutManager);
        shopGoodsEditHeadAdapter = new GoodsImageLineAdapter(shopGoodsFirstModels);
        recyclerview_head.setAdapter(shopGoodsEditHeadAdapter);
        shopGoodsEditHeadAdapter.setOnItemClickListener(new GoodsImageLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String typeCode) {
                // A top-category tap reloads only the subcategories; their onFinish then picks the
                // first subcategory and loads its images.
                initGoodsSecondType(typeCode);
            }
        });
    }

    private void initRecyclerViewLeft() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_left.setLayoutManager(linearLayoutManager);
        shopGoodsEditLeftAdapter = new GoodsImageRowAdapter(shopGoodsSecondModels);
        recyclerview_left.setAdapter(shopGoodsEditLeftAdapter);
        shopGoodsEditLeftAdapter.setOnItemClickListener(new GoodsImageRowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String typeCode) {
                // Stored before the request so that pull-to-refresh reloads this subcategory.
                mTypeCode = typeCode;
                shopGoodsEditLeftAdapter.ChangeItemColor(true, position);
                initGoodsThirdType(typeCode);
            }
        });
    }

    private void initRecyclerViewCenter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_good_list_view.setLayoutManager(linearLayoutManager);
        shopGoodsListAdapter = new GoodsImageListAdapter(shopGoodListModels, this);
        rv_good_list_view.setAdapter(shopGoodsListAdapter);
        shopGoodsListAdapter.setOnItemClickListener(new GoodsImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_good_list.setHeaderView(headerView);
        trefresh_good_list.setEnableOverScroll(false); //是否可以过度滚动
        trefresh_good_list.setFloatRefresh(true); //设置刷新头部是否跟随手指滚动
        trefresh_good_list.setHeaderHeight(100);//设置刷新时的高度
        trefresh_good_list.setMaxHeadHeight(240);//如果要达到越拉越大的效果,可设置值大于HeaderHeight即可 MaxBottomHeight类似
        trefresh_good_list.setTargetView(rv_good_list_view);//设置手动响应的View，对弹性滚动的控制权交给TwinklingRefreshLayout
        trefresh_good_list.setEnableRefresh(true);       //开启刷新功能
        trefresh_good_list.setEnableLoadmore(false);       //关闭加载更多功能
        trefresh_good_list.setOnRefreshListener(new RefreshListenerAdapter() {
            // Refresh reloads only the image list for mTypeCode, which may be "-1" after an empty
            // subcategory load; load-more is turned off above, so onLoadMore is left empty.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //重新加载当前分类的图片列表
                initGoodsThirdType(mTypeCode);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * 请求第一类商品
     */
    private void initGoodsFirstType() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        // The "method" entry names the server action; the three levels use goods_image_line,
        // goods_image_row and goods_image_list, and only the last two also send typeCode.
        map.put("method", "goods_image_line");
        // Selects array parsing into GoodsImageLineModel.DataBean, matching the List type the
        // callback below receives.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, GoodsImageLineModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<GoodsImageLineModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<GoodsImageLineModel.DataBean> dataBeen) {
                // Emptiness is tested through toString, which for a standard List gives "[]" only
                // when it holds no elements.
                if (!("[]".equals(dataBeen.toString()))) {
                    tv_first_no_data.setVisibility(View.GONE);
                    shopGoodsFirstModels.clear();
                    shopGoodsFirstModels.addAll(dataBeen);
                    //默认被选中
                    shopGoodsFirstModels.get(0).setDefaultSelected(1);
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    // Example: if the server returns [A, B], A is flagged as selected, mTypeCode
                    // becomes A's code and A's subcategories are requested; their onFinish then
                    // overwrites mTypeCode with the first subcategory's code.
                    mTypeCode = shopGoodsFirstModels.get(0).getTypeCode();
                    initGoodsSecondType(mTypeCode);
                } else {
                    // With no categories, the head strip is emptied and its placeholder shown; the
                    // side and image lists keep whatever they held.
                    shopGoodsFirstModels.clear();
                    shopGoodsEditHeadAdapter.notifyDataSetChanged();
                    tv_first_no_data.setVisibility(View.VISIBLE);
                }
            }

            // A failed category load leaves every list and placeholder unchanged.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 请求第二类商品
     */
    private void initGoodsSecondType(String typeCode) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_image_row");
        map.put("typeCode", typeCode);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, GoodsImageRowModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<GoodsImageRowModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<GoodsImageRowModel.DataBean> dataBeen) {
                if (!("[]".equals(dataBeen.toString()))) {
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
                // Unlike the empty-success branch, tv_second_no_data is not made visible here.
                shopGoodsSecondModels.clear();
                shopGoodsEditLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after success and after failure. Row 0 is highlighted even when
                // the list is empty. After a failure, the subcategory list has been emptied, so
                // no images are loaded.
                shopGoodsEditLeftAdapter.ChangeItemColor(true, 0);
                // Example: subcategories [S1, S2] give mTypeCode = S1's code and a request for
                // S1's images; the progress dialog shown next is dismissed by that request's
                // onFinish.
                if (shopGoodsSecondModels.size() > 0) {
                    mTypeCode = shopGoodsSecondModels.get(0).getTypeCode();
                    initGoodsThirdType(shopGoodsSecondModels.get(0).getTypeCode());
                    showProgressDialog();
                } else {
                    // mTypeCode becomes "-1", which a later pull-to-refresh would send as the
                    // typeCode.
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
     * 请求第三类商品
     */
    private void initGoodsThirdType(String typeCode) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_image_list");
        map.put("typeCode", typeCode);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, GoodsImageListModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<GoodsImageListModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<GoodsImageListModel.DataBean> dataBeen) {
                // Same toString emptiness test as the other levels.
                if (!("[]".equals(dataBeen.toString()))) {
                    shopGoodListModels.clear();
                    shopGoodListModels.addAll(dataBeen);
                    ll_no_data_business.setVisibility(View.GONE);
                } else {
                    shopGoodListModels.clear();
                    ll_no_data_business.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the list redraws for both new and emptied data.
                shopGoodsListAdapter.notifyDataSetChanged();
            }

            // A failure leaves the previous images and placeholder as they were.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Both calls run on every finish, so a load started by a tap, by the subcategory
                // chain or by pull-to-refresh ends whichever dialog or refresh animation it began.
                dismissProgressDialog();
                trefresh_good_list.finishRefreshing();
            }
        });
    }


}
