/*
 * Shows a merchant's goods on a two-pane screen: first-level categories in a vertical list on the
 * left, and on the right a horizontal strip of second-level categories above a list of goods
 * groups for the selected category. Each resume refetches the left list. Selecting an entry,
 * whether by default after that fetch, by tap or by pull-up load-more, copies its kind, id, name
 * and type code into fields, then fetches a kind description, relabels the add button and fetches
 * the right-side data. The strip, a full-screen grid popup and the goods list share
 * rightSelectPost, and scrolling the goods list moves the strip's highlight. Pull-down refresh
 * reloads the current category.
 */
package com.fenmerix.guoranhaomerchant.activity.merchant_library;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerLeftMenuAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerRightGoods1Adapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerRightMenuAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerLeftMenuModel;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerRightMenuModel;
import com.fenmerix.guoranhaomerchant.model.GoodsTypeDescModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */

public class MerchantManagerActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_no_data, ll_have_data;
    private RecyclerView left_menu;
    private MerchantManagerLeftMenuAdapter leftMenuAdapter;
    /**
     * Index into leftMenuDadas of the selected first-level category; it survives the refetch in
     * onResume and is reset to 0 only when it falls outside the new list.
     */
    private int leftSelectPost = 0;
    private List<GoodsManagerLeftMenuModel.DataBean> leftMenuDadas = new ArrayList<>();

    private PopupWindow menuPop;
    private LinearLayout ll_right_menu, ll_right_desc;
    private TextView tv_right_desc;
    private RecyclerView rv_right_menu, rv_pop_menu, rv_right_goods;
    private ImageView iv_arrow;
    private View menuView;
    private MerchantManagerRightMenuAdapter rightMenuAdapter, rightPopMenuAdapter;
    /**
     * Shared by the strip, the popup grid and the goods list; one index fits all three because
     * rightMenuDadas and rightGoodsDadas are filled from the same goodsTypeSecondVO list.
     */
    private int rightSelectPost = 0;
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightMenuDadas = new ArrayList<>();
    /**
     * Holds entries only while the popup is open; every arrow click and every background tap
     * clears it.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightPopMenuDadas = new ArrayList<>();
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightGoodsDadas = new ArrayList<>();
    private MerchantManagerRightGoods1Adapter rightGoodsAdapter;
    private TextView tv_bottom_desc;
    private TwinklingRefreshLayout trefresh_merchant;
    private LinearLayout ll_no_data_categoey;
    /**
     * Set when a menu tap scrolls the goods list, so the next scroll callback keeps the tapped
     * index instead of taking the first visible row.
     */
    private boolean isClickMove = false;
    private boolean isLast = false;
    /**
     * These two flags tell the onFinish of getRightMenuData which indicator of trefresh_merchant
     * to stop.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private TextView tv_add;
    /**
     * type and typeId are what MerchantSearchActivity receives; saveType sets them, and "2" with
     * an empty typeId is also restored when the left list comes back empty.
     */
    private String type = "2";
    private String typeId = "";
    private String kindType = "";
    private String firstId = "";
    private String firstName = "";
    /**
     * Stays null until a left entry has been selected.
     */
    private String firstTypeCode;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_merchant_manager;
    }

    @Override
    protected void initView() {
        setMyTitle("商品管理");
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ll_have_data = (LinearLayout) findViewById(R.id.ll_have_data);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        initLeftAdapter();
        initRightAdapter();
        initYuYinPop();

    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initHttpData reloads the categories every time the screen
        // returns to the foreground, for example after MerchantSearchActivity closes.
        getLeftMenuData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(MerchantManagerActivity.this, MerchantSearchActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;
            case R.id.iv_arrow:
                //清除popwindow列表数据
                rightPopMenuDadas.clear();
                rightPopMenuAdapter.notifyDataSetChanged();
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                    iv_arrow.setImageResource(R.mipmap.to_bottom_gray);
                } else {
                    // The grid is refilled only after the popup opens. Because the list was
                    // cleared just above, repeated opens never add the same entries twice.
                    menuPop.showAtLocation(ll_have_data, Gravity.START, 0, 0);
                    iv_arrow.setImageResource(R.mipmap.to_top_gray);
                    rightPopMenuDadas.addAll(rightMenuDadas);
                    rightPopMenuAdapter.setSelectPost(rightSelectPost);
                }
                break;
        }
    }

    private void initYuYinPop() {
        menuView = LayoutInflater.from(MerchantManagerActivity.this).inflate(R.layout.view_merchant_bubble_menu, null);
        // A full-screen, focusable popup whose root view acts as the dismiss area around the grid.
        menuPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setFocusable(true);

        rv_pop_menu = (RecyclerView) menuView.findViewById(R.id.rv_pop_menu);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_pop_menu.setLayoutManager(gridLayoutManager);


        rightPopMenuAdapter = new MerchantManagerRightMenuAdapter(this, rightPopMenuDadas);
        rv_pop_menu.setAdapter(rightPopMenuAdapter);
        rightPopMenuAdapter.setOnItemClickListener(new MerchantManagerRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a grid item updates both adapters and scrolls the goods list, but does
                // not close the popup. It closes on a background tap or the arrow.
                rightSelectPost = position;
                rightPopMenuAdapter.setSelectPost(rightSelectPost);
                rightMenuAdapter.setSelectPost(rightSelectPost);
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }
        });

        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the close branch of the arrow click: restore the down arrow and empty
                // the grid.
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    iv_arrow.setImageResource(R.mipmap.to_bottom_gray);
                    //清除popwindow列表数据
                    rightPopMenuDadas.clear();
                    rightPopMenuAdapter.notifyDataSetChanged();
                }
            }
        });


    }


    private void initLeftAdapter() {
        left_menu = (RecyclerView) findViewById(R.id.left_menu);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        left_menu.setLayoutManager(manager);
        leftMenuAdapter = new MerchantManagerLeftMenuAdapter(this, leftMenuDadas);
        left_menu.setAdapter(leftMenuAdapter);

        leftMenuAdapter.setOnItemClickListener(new MerchantManagerLeftMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Runs the same selection sequence as setLeftMenuData and startLoadMore.
                leftSelectPost = position;
                leftMenuAdapter.setSelectPost(leftSelectPost);
                //加载新数据
                GoodsManagerLeftMenuModel.DataBean bean = leftMenuDadas.get(leftSelectPost);
                kindType = bean.getKindType();
                firstId = bean.getId();
                firstName = bean.getTypeName();
                firstTypeCode = bean.getTypeCode();
                //加载右侧标题描述信息
                getMenuDesc(kindType);
                //保存新建类型
                saveType(kindType, firstId, firstName);
                getRightMenuData(firstTypeCode);

                // Must come after saveType, because saveType is what puts the new id into typeId.
                rightGoodsAdapter.setKindType(kindType, typeId);

                // With 5 entries, tapping position 4 says there is nothing more, and any other
                // position invites pulling up for the next category.
                if (position == leftMenuDadas.size() - 1) {
                    tv_bottom_desc.setText("没有更多数据了!");
                } else {
                    tv_bottom_desc.setText("上拉，加载下一个分类");
                }
            }
        });
    }


    private void initRightAdapter() {
        ll_right_desc = (LinearLayout) findViewById(R.id.ll_right_desc);
        tv_right_desc = (TextView) findViewById(R.id.tv_right_desc);

        ll_right_menu = (LinearLayout) findViewById(R.id.ll_right_menu);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(this);

        rv_right_menu = (RecyclerView) findViewById(R.id.rv_right_menu);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_right_menu.setLayoutManager(manager);
        rightMenuAdapter = new MerchantManagerRightMenuAdapter(this, rightMenuDadas);
        rv_right_menu.setAdapter(rightMenuAdapter);
        rightMenuAdapter.setOnItemClickListener(new MerchantManagerRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index of the tapped strip item doubles as the goods-list position, because
                // both lists come from the same data.
                rightSelectPost = position;
                rightMenuAdapter.setSelectPost(rightSelectPost);
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }
        });

        rv_right_goods = (RecyclerView) findViewById(R.id.rv_right_goods);
        rv_right_goods.setVisibility(View.VISIBLE);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rv_right_goods.setLayoutManager(manager1);
        rightGoodsAdapter = new MerchantManagerRightGoods1Adapter(rightGoodsDadas, this);
        rv_right_goods.setAdapter(rightGoodsAdapter);

        rv_right_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 while the list has no laid-out rows, so that case is ignored.
                int firstVisibleItemPosition = ((LinearLayoutManager) rv_right_goods.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != -1) {
                    // Normally the highlight follows the top row. After a tap that cannot bring
                    // its row to the top, the flag is used up instead. For example, tapping group
                    // 5 of 6 may leave group 3 on top, and 5 stays highlighted.
                    if (rightSelectPost != firstVisibleItemPosition) {
                        if (isClickMove) {
                            isClickMove = false;
                        } else {
                            rightSelectPost = firstVisibleItemPosition;
                        }
                        rightMenuAdapter.setSelectPost(rightSelectPost);
                        rv_right_menu.smoothScrollToPosition(rightSelectPost);
                    }
                }
            }
        });

        rightGoodsAdapter.setRefreshRightListener(new MerchantManagerRightGoods1Adapter.RefreshRightListener() {
            @Override
            public void onRefresh() {
                // Lets the goods adapter ask for the current category's right-side data to be
                // reloaded.
                getRightMenuData(firstTypeCode);
            }
        });
        trefresh_merchant = (TwinklingRefreshLayout) findViewById(R.id.trefresh_merchant);
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_merchant.setHeaderView(headerView);
        trefresh_merchant.setEnableOverScroll(false);//取消惯性滚动
        trefresh_merchant.setFloatRefresh(true);//整体移动
        trefresh_merchant.setHeaderHeight(140);//设置头部高度
        trefresh_merchant.setMaxHeadHeight(240);//设置最大滚动高度
        // Pull-down on the goods list calls startRefresh and pull-up calls startLoadMore, so
        // paging moves between categories rather than within one.
        trefresh_merchant.setTargetView(rv_right_goods);
        trefresh_merchant.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                startRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                startLoadMore();
            }
        });
        tv_bottom_desc = (TextView) findViewById(R.id.tv_bottom_desc);
        ll_no_data_categoey = (LinearLayout) findViewById(R.id.ll_no_data_categoey);
    }

    private void startRefresh() {
        isRefresh = true;
        // Emptying both lists first removes old groups from view while the new request is pending.
        rightMenuDadas.clear();
        rightGoodsDadas.clear();
        rightMenuAdapter.notifyDataSetChanged();
        rightGoodsAdapter.notifyDataSetChanged();
        getMenuDesc(kindType);
        getRightMenuData(firstTypeCode);
    }

    private void startLoadMore() {
        isLoadMore = true;
        // With 3 categories and index 2 selected, 2 >= 2, so the pull-up ends at once. isLoadMore
        // is cleared before finishLoadmore, so the onFinish of a later request does not stop it
        // again.
        if (leftSelectPost >= (leftMenuDadas.size() - 1)) {
            showToast("当前已经没有更多数据了");
            tv_bottom_desc.setText("没有更多数据了!");
            isLoadMore = false;
            trefresh_merchant.finishLoadmore();
        } else {
            tv_bottom_desc.setText("上拉，加载下一个分类");
            // Advances the left highlight and loads that category as if it had been tapped.
            leftSelectPost++;
            leftMenuAdapter.setSelectPost(leftSelectPost);
            GoodsManagerLeftMenuModel.DataBean bean = leftMenuDadas.get(leftSelectPost);
            kindType = bean.getKindType();
            firstId = bean.getId();
            firstName = bean.getTypeName();
            firstTypeCode = bean.getTypeCode();
            //加载右侧标题
            getMenuDesc(kindType);
            //保存新建类型
            saveType(kindType, firstId, firstName);
            getRightMenuData(firstTypeCode);

            rightGoodsAdapter.setKindType(kindType, typeId);
        }

    }

    private void saveType(String kindType, String id, String firstName) {
        // kindType must be non-null, because equals is called on it. Kinds "1", "2" and "3" all
        // give type "1" and a button naming the category. Any other kind gives type "2" and a
        // generic label. typeId always becomes the id.
        if (kindType.equals("1")) {
//                新建：满减商品
            type = "1";
            typeId = id;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else if (kindType.equals("2")) {
//                新建：新品
            type = "1";
            typeId = id;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else if (kindType.equals("3")) {
//                新建：特惠商品
            type = "1";
            typeId = id;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else {
//                新建：顶级商品
            type = "2";
            typeId = id;
            tv_add.setText("新增商品");
        }
    }

    /**
     * 设置左侧列表数据
     *
     * @param data
     */
    private void setLeftMenuData(List<GoodsManagerLeftMenuModel.DataBean> data) {
        leftMenuDadas.clear();
        leftMenuAdapter.notifyDataSetChanged();
        // A null or empty result swaps to the no-data layout and resets the add target.
        if (data != null && data.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            ll_have_data.setVisibility(View.VISIBLE);

            leftMenuDadas.addAll(data);
            leftMenuAdapter.notifyDataSetChanged();
            //左侧默认数据加载完成后加载右侧标题
            if (leftSelectPost >= data.size()) {
                leftSelectPost = 0;
                leftMenuAdapter.setSelectPost(leftSelectPost);
            }
            // Reads from data, whose contents were just copied into leftMenuDadas, so the index
            // refers to the same entry.
            GoodsManagerLeftMenuModel.DataBean bean = data.get(leftSelectPost);
            kindType = bean.getKindType();
            firstId = bean.getId();
            firstName = bean.getTypeName();
            firstTypeCode = bean.getTypeCode();
            //加载右侧标题
            getMenuDesc(kindType);
            //保存新建类型
            saveType(kindType, firstId, firstName);
            //加载右侧商品数据
            getRightMenuData(firstTypeCode);

            rightGoodsAdapter.setKindType(kindType, typeId);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            ll_have_data.setVisibility(View.GONE);

            // With no categories, the add button opens the top-level create flow with no category
            // id.
            type = "2";
            typeId = "";
        }
    }

    /**
     * 设置右侧菜单类目
     *
     * @param data
     */
    private void setRightMenuData(GoodsManagerRightMenuModel.DataBean data) {
        rightMenuDadas.clear();
        rightMenuAdapter.notifyDataSetChanged();
        // A null data block shows the no-category placeholder and hides the goods list without
        // requesting goods.
        if (data != null) {
            ll_no_data_categoey.setVisibility(View.GONE);
            rv_right_goods.setVisibility(View.VISIBLE);

            // A missing second-level list leaves the strip empty but still shows the goods area.
            if (data.getGoodsTypeSecondVO() != null) {
                rightMenuDadas.addAll(data.getGoodsTypeSecondVO());
            }
            rightMenuAdapter.notifyDataSetChanged();
            //设置商品数据
            getRightGoodsData(data);
        } else {
            ll_no_data_categoey.setVisibility(View.VISIBLE);
            rv_right_goods.setVisibility(View.GONE);
        }

    }

    /**
     * 设置商品数据
     *
     * @param data
     */
    private void getRightGoodsData(GoodsManagerRightMenuModel.DataBean data) {
        // Filled from the same goodsTypeSecondVO list as the strip, which keeps strip indices and
        // goods positions aligned.
        rightGoodsDadas.clear();
        rightGoodsAdapter.notifyDataSetChanged();
        List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> goodsTypeSecondVO = data.getGoodsTypeSecondVO();
        if (goodsTypeSecondVO != null && goodsTypeSecondVO.size() > 0) {
            rightGoodsDadas.addAll(goodsTypeSecondVO);
            rightGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取左侧菜单数据
     */
    private void getLeftMenuData() {
        // The firm id comes from SPUtil, and the parsed list goes straight into setLeftMenuData.
        MyHttpRequest.getInstance().post(this, UrlInterface.goodsFirstTypeList(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                GoodsManagerLeftMenuModel goodsTypeFirstListModel = new Gson().fromJson(result, GoodsManagerLeftMenuModel.class);
                List<GoodsManagerLeftMenuModel.DataBean> data = goodsTypeFirstListModel.getData();
                setLeftMenuData(data);
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取右侧menu数据
     */
    private void getRightMenuData(String typecode) {
        MyHttpRequest.getInstance().post(this, UrlInterface.goodsInfoList(SPUtil.getString("firmId"), typecode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                GoodsManagerRightMenuModel goodsInfoListModel = new Gson().fromJson(result, GoodsManagerRightMenuModel.class);
                GoodsManagerRightMenuModel.DataBean data = goodsInfoListModel.getData();
                // A response whose data is null reaches setRightMenuData and shows the no-category
                // placeholder.
                setRightMenuData(data);
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {
                // Clears the flag that startRefresh or startLoadMore set and stops only the
                // matching indicator.
                if (isRefresh) {
                    isRefresh = false;
                    trefresh_merchant.finishRefreshing();
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    trefresh_merchant.finishLoadmore();
                }
            }
        });
    }

    /*
      商品类型描述
     */
    private void getMenuDesc(String kindType) {
        String typeCode;
        // kindType must be non-null. Kinds "3", "2" and "1" map to description codes and replace
        // the strip with text once the response arrives. Any other kind shows the strip
        // immediately and sends no request.
        if (kindType.equals("3")) {
            typeCode = "SHOP-TYPE-SPECIAL-DESC";
        } else if (kindType.equals("2")) {
            typeCode = "SHOP-TYPE-NEWGOODS-DESC";
        } else if (kindType.equals("1")) {
            typeCode = "SHOP-TYPE-SUBTRACT-DESC";
        } else {
            ll_right_menu.setVisibility(View.VISIBLE);
            ll_right_desc.setVisibility(View.GONE);
            return;
        }
        MyHttpRequest.getInstance().post(this, UrlInterface.goodsTypeDesc(typeCode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                GoodsTypeDescModel goodsTypeDescModel = new Gson().fromJson(response, GoodsTypeDescModel.class);
                GoodsTypeDescModel.DataBean data = goodsTypeDescModel.getData();
                // Compares the kind this request was made for with the current field. If the user
                // switches from kind "3" to kind "2" before the reply, the late kind "3" text is
                // dropped and cannot hide a strip that is now visible.
                if (!kindType.equals(MerchantManagerActivity.this.kindType)) {
                    return;
                }
                ll_right_menu.setVisibility(View.GONE);
                ll_right_desc.setVisibility(View.VISIBLE);
                tv_right_desc.setText(data.getDesc());
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
