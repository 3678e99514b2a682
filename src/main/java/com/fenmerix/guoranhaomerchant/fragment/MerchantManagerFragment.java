/*
 * Shows a shop's goods by category: a vertical list of first-level categories on the left, and on
 * the right either a description banner or a horizontal sub-menu above a vertical goods list for
 * the selected category. Each resume fetches the category list. Choosing a category, whether by
 * tap, by restoring the previous index or by pulling up, copies its kindType, id, name and
 * typeCode into fields, then requests the banner text, sets the publish-button state and requests
 * the right-hand data. That response fills the sub-menu and the goods list from the same list of
 * second-level entries, so index i in one matches index i in the other. rightSelectPost is the
 * shared index kept in step between the sub-menu, a full-window grid popup of the same entries and
 * the goods list's scroll position.
 */
package com.fenmerix.guoranhaomerchant.fragment;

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
import com.fenmerix.guoranhaomerchant.activity.merchant_library.MerchantSearchActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerLeftMenuAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerRightGoods1Adapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerRightMenuAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerLeftMenuModel;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerRightMenuModel;
import com.fenmerix.guoranhaomerchant.model.GoodsTypeDescModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantManagerFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_no_data;
    private LinearLayout ll_have_data;
    private TextView tv_add;

    private RecyclerView left_menu;
    /**
     * Index into leftMenuDadas of the open category; pull-up advances it by one, and a shorter
     * reloaded list clamps it to the last index.
     */
    private int leftSelectPost = 0;
    private MerchantManagerLeftMenuAdapter leftMenuAdapter;
    private List<GoodsManagerLeftMenuModel.DataBean> leftMenuDadas = new ArrayList<>();

    private LinearLayout ll_right_desc;
    private TextView tv_right_desc;

    private LinearLayout ll_right_menu;
    private ImageView iv_arrow;
    private RecyclerView rv_right_menu;
    /**
     * Shared right-side index: the highlighted sub-menu entry, the highlighted popup entry and the
     * goods row that should sit at the top of rv_right_goods.
     */
    private int rightSelectPost = 0;
    private MerchantManagerRightMenuAdapter rightMenuAdapter;
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightMenuDadas = new ArrayList<>();//右侧常规菜单集合

    private View menuView;
    private PopupWindow menuPop;
    private RecyclerView rv_pop_menu;
    private MerchantManagerRightMenuAdapter rightPopMenuAdapter;
    /**
     * Filled from rightMenuDadas each time the popup opens and emptied when it closes, so popup
     * positions match goods positions.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightPopMenuDadas = new ArrayList<>();//右侧弹出的菜单集合

    private RecyclerView rv_right_goods;
    private MerchantManagerRightGoods1Adapter rightGoodsAdapter;
    /**
     * Holds the same entries as rightMenuDadas, one row per second-level type, which is why a
     * sub-menu position can go straight to scrollToPosition.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> rightGoodsDadas = new ArrayList<>();//右侧商品集合

    /**
     * Set when a menu tap calls scrollToPosition, so the next scroll callback that sees a
     * different first row keeps the tapped index instead of overwriting it.
     */
    private boolean isClickMove = false;
    private boolean isLast = false;

    private TextView tv_bottom_desc;
    private LinearLayout ll_no_data_categoey;

    private TwinklingRefreshLayout trefresh_merchant;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * type and typeId are derived by saveType and passed on by the publish button; "2" with an
     * empty typeId is the state before any category loads or after an empty category list.
     */
    private String type = "2";
    private String typeId = "";
    private String kindType = "";
    private String firstId = "";
    private String firstName = "";
    /**
     * Null until a category is selected; it is the key sent with every right-hand request,
     * refreshes included.
     */
    private String firstTypeCode;


    @Override
    protected void initView(View view) {
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_have_data = view.findViewById(R.id.ll_have_data);
        tv_add = view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        initLeftAdapter(view);
        initRightAdapter(view);

        // The popup is built once here and reused for every open; onClick and the popup's item
        // listener rely on it existing.
        initYuYinPop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole chain on every resume: categories first, then banner and right-hand
        // data for the previously selected left index.
        getLeftMenuData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow:
                // Emptied before either branch, so closing leaves the popup list empty and opening
                // refills it from the current sub-menu entries.
                rightPopMenuDadas.clear();
                rightPopMenuAdapter.notifyDataSetChanged();
                if (menuPop != null && menuPop.isShowing()) {//隐藏
                    menuPop.dismiss();
                    iv_arrow.setImageResource(R.mipmap.to_bottom_gray);
                } else {//显示
                    // The popup is MATCH_PARENT both ways, so it fills the window and its own root
                    // view receives the tap that closes it.
                    menuPop.showAtLocation(ll_have_data, Gravity.START, 0, 0);
                    iv_arrow.setImageResource(R.mipmap.to_top_gray);

                    rightPopMenuDadas.addAll(rightMenuDadas);
                    rightPopMenuAdapter.setSelectPost(rightSelectPost);
                }
                break;

            // Opens the search screen with the type, typeId and kindType last set by saveType,
            // plus an empty comboId.
            case R.id.tv_add://从商品库发布
                Intent intent = new Intent(getActivity(), MerchantSearchActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("typeId", typeId);
                intent.putExtra("kindType", kindType);
                intent.putExtra("comboId", "");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void initYuYinPop() {
        //获取焦点 动态加载布局
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_merchant_bubble_menu, null);
        //创建窗口
        menuPop = new PopupWindow(menuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setFocusable(true);

        rv_pop_menu = menuView.findViewById(R.id.rv_pop_menu);
        // Four popup entries per row.
        rv_pop_menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rightPopMenuAdapter = new MerchantManagerRightMenuAdapter(getActivity(), rightPopMenuDadas);
        rv_pop_menu.setAdapter(rightPopMenuAdapter);
        // A popup tap updates both adapters so the horizontal sub-menu shows the same selection
        // after the popup closes, then jumps the goods list to the matching row.
        rightPopMenuAdapter.setOnItemClickListener(new MerchantManagerRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rightSelectPost = position;
                rightPopMenuAdapter.setSelectPost(rightSelectPost);
                rightMenuAdapter.setSelectPost(rightSelectPost);
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }
        });

        // A tap on the popup's root view closes it and empties its list, the same cleanup as the
        // arrow's close branch.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    iv_arrow.setImageResource(R.mipmap.to_bottom_gray);
                    rightPopMenuDadas.clear();
                    rightPopMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initLeftAdapter(View view) {
        //左侧menu
        left_menu = view.findViewById(R.id.left_menu);
        //--线性布局
        left_menu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //--Adapter
        leftMenuAdapter = new MerchantManagerLeftMenuAdapter(getActivity(), leftMenuDadas);
        left_menu.setAdapter(leftMenuAdapter);
        //--Item点击监听
        leftMenuAdapter.setOnItemClickListener(new MerchantManagerLeftMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category's fields are copied before the calls below because getMenuDesc's
                // stale-reply check, saveType and getRightMenuData all read this state.
                leftSelectPost = position;
                leftMenuAdapter.setSelectPost(leftSelectPost);//关键，改变状态
                GoodsManagerLeftMenuModel.DataBean dataBean = leftMenuDadas.get(leftSelectPost);
                kindType = dataBean.getKindType();
                firstId = dataBean.getId();
                firstName = dataBean.getTypeName();
                firstTypeCode = dataBean.getTypeCode();

                getMenuDesc(kindType);
                saveType(kindType, firstId, firstName);
                getRightMenuData(firstTypeCode);
                // typeId here is the value saveType has just set.
                rightGoodsAdapter.setKindType(kindType, typeId);

                // Tapping the last category sets the footer to say nothing follows; any other
                // category shows the pull-up hint.
                if (position == leftMenuDadas.size() - 1) {
                    tv_bottom_desc.setText("没有更多数据了!");
                } else {
                    tv_bottom_desc.setText("上拉，加载下一个分类");
                }
            }
        });
    }

    private void initRightAdapter(View view) {
        ll_right_desc = view.findViewById(R.id.ll_right_desc);
        tv_right_desc = view.findViewById(R.id.tv_right_desc);

        ll_right_menu = view.findViewById(R.id.ll_right_menu);
        iv_arrow = view.findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(this);
        rv_right_menu = view.findViewById(R.id.rv_right_menu);
        rv_right_menu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rightMenuAdapter = new MerchantManagerRightMenuAdapter(getActivity(), rightMenuDadas);
        rv_right_menu.setAdapter(rightMenuAdapter);
        // A tap highlights the entry and jumps the goods list to the same index; isClickMove tells
        // the scroll listener that this scroll came from a tap.
        rightMenuAdapter.setOnItemClickListener(new MerchantManagerRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rightSelectPost = position;
                rightMenuAdapter.setSelectPost(rightSelectPost);
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }

        });

        //rv_right_goods
        rv_right_goods = view.findViewById(R.id.rv_right_goods);
        rv_right_goods.setVisibility(View.VISIBLE);
        rv_right_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightGoodsAdapter = new MerchantManagerRightGoods1Adapter(rightGoodsDadas, getActivity());
        rv_right_goods.setAdapter(rightGoodsAdapter);
        rv_right_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the sub-menu in step with the goods list. Example: the user drags until
                // row 5 is first visible while rightSelectPost is 2; isClickMove is false, so
                // rightSelectPost becomes 5 and the sub-menu highlights and scrolls to entry 5.
                LinearLayoutManager manager = (LinearLayoutManager) rv_right_goods.getLayoutManager();
                int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();

                // -1 means no row is laid out, for example while the list is empty.
                if (findFirstVisibleItemPosition != -1) {
                    // Nothing changed. This also returns without clearing isClickMove when a
                    // tapped row lands exactly at the top.
                    if (rightSelectPost == findFirstVisibleItemPosition) {
                        return;
                    }
                    // After a tap, the first visible row can differ from the tapped index, for
                    // example when the tapped row is near the end and cannot reach the top. The
                    // flag is cleared once and the tapped index is kept.
                    if (isClickMove) {
                        isClickMove = false;
                    } else {
                        rightSelectPost = findFirstVisibleItemPosition;
                    }

                    rightMenuAdapter.setSelectPost(rightSelectPost);
                    rv_right_menu.smoothScrollToPosition(rightSelectPost);
                }
            }
        });

        // The goods adapter asks for a reload of the current category through this callback.
        rightGoodsAdapter.setRefreshRightListener(new MerchantManagerRightGoods1Adapter.RefreshRightListener() {
            @Override
            public void onRefresh() {//刷新右侧菜单
                getRightMenuData(firstTypeCode);
            }
        });

        trefresh_merchant = view.findViewById(R.id.trefresh_merchant);
        ProgressLayout header = new ProgressLayout(getActivity());
        trefresh_merchant.setHeaderView(header);
        trefresh_merchant.setEnableOverScroll(false);
        trefresh_merchant.setFloatRefresh(true);//悬浮下拉后不回弹
        trefresh_merchant.setHeaderHeight(140);
        trefresh_merchant.setMaxHeadHeight(240);
        trefresh_merchant.setTargetView(rv_right_goods);
        // Pull-down reloads the current category; pull-up moves to the next category.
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

        tv_bottom_desc = view.findViewById(R.id.tv_bottom_desc);
        ll_no_data_categoey = view.findViewById(R.id.ll_no_data_categoey);
    }

    /**
     * Clears both right-hand lists first, so the old rows are gone while the requests run; the
     * spinner stops in getRightMenuData's onFinish. The left categories are not fetched again.
     */
    private void startRefresh() {
        isRefresh = true;
        rightMenuDadas.clear();
        rightGoodsDadas.clear();
        rightMenuAdapter.notifyDataSetChanged();
        rightGoodsAdapter.notifyDataSetChanged();

        getMenuDesc(kindType);
        getRightMenuData(firstTypeCode);
    }

    /**
     * Pull-up moves the left selection one step down instead of paging within a category.
     */
    private void startLoadMore() {
        isLoadMore = true;

        // Stops at the last category. With an empty left list, size()-1 is -1, so 0 >= -1 also
        // stops here. Example: with 5 categories and index 3 open, 3 >= 4 fails and index 4 opens;
        // from index 4 the check holds.
        if (leftSelectPost >= leftMenuDadas.size() - 1) {
            showToast("当前已经没有更多数据了");
            tv_bottom_desc.setText("没有更多数据了!");
            // No request is made on this path, so the spinner must be ended here instead of in
            // getRightMenuData's onFinish.
            trefresh_merchant.finishLoadmore();
            return;
        }

        tv_bottom_desc.setText("上拉，加载下一个分类");
        // Pre-increment, so the adapter and the get below both use the new index.
        leftMenuAdapter.setSelectPost(++leftSelectPost);//关键，改变状态
        GoodsManagerLeftMenuModel.DataBean dataBean = leftMenuDadas.get(leftSelectPost);
        kindType = dataBean.getKindType();
        firstId = dataBean.getId();
        firstName = dataBean.getTypeName();
        firstTypeCode = dataBean.getTypeCode();

        getMenuDesc(kindType);
        saveType(kindType, firstId, firstName);
        getRightMenuData(firstTypeCode);
        rightGoodsAdapter.setKindType(kindType, typeId);
    }

    /**
     * Kinds "1" to "4" give type "1" and a label naming the category; any other kind gives type
     * "2" and the plain label. typeId is the category id in every case. Example: kindType "3"
     * gives type "1", typeId = firstId, and a button text that includes firstName.
     */
    private void saveType(String kindType, String firstId, String firstName) {
        if (kindType.equals("1")) {
            type = "1";
            typeId = firstId;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else if (kindType.equals("2")) {
            type = "1";
            typeId = firstId;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else if (kindType.equals("3")) {
            type = "1";
            typeId = firstId;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else if (kindType.equals("4")) {
            type = "1";
            typeId = firstId;
            tv_add.setText("新增[" + firstName + "]类目商品");
        } else {
            type = "2";
            typeId = firstId;
            tv_add.setText("新增商品");
        }

    }

    /**
     * Clears and redraws before checking the response, so a null or empty list leaves the left
     * column empty and shows the no-data view.
     */
    private void setLeftMenuData(List<GoodsManagerLeftMenuModel.DataBean> data) {
        leftMenuDadas.clear();
        leftMenuAdapter.notifyDataSetChanged();
        if (data != null && data.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            ll_have_data.setVisibility(View.VISIBLE);
            leftMenuDadas.addAll(data);
            leftMenuAdapter.notifyDataSetChanged();

            // Uses leftSelectPost from before the reload, so the category the user had open stays
            // selected on each resume while it still exists.
            if (leftSelectPost >= data.size()) {
                // Example: leftSelectPost was 6 and the list now has 4 entries, so it becomes 3
                // and the adapter is told; an index still in range leads to no setSelectPost call.
                leftSelectPost = data.size() - 1;
                leftMenuAdapter.setSelectPost(leftSelectPost);
            }
            // Reads from data rather than leftMenuDadas; both hold the same entries after addAll.
            GoodsManagerLeftMenuModel.DataBean dataBean = data.get(leftSelectPost);
            kindType = dataBean.getKindType();
            firstId = dataBean.getId();
            firstName = dataBean.getTypeName();
            firstTypeCode = dataBean.getTypeCode();

            getMenuDesc(kindType);
            saveType(kindType, firstId, firstName);
            getRightMenuData(firstTypeCode);
            rightGoodsAdapter.setKindType(kindType, typeId);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            ll_have_data.setVisibility(View.GONE);
            // Resets the publish-button state so the search screen opens without a category; the
            // button text is left as it was.
            type = "2";
            typeId = "";
        }

    }

    /**
     * A null data block shows the no-category view and hides the goods list. A non-null block
     * without a second-level list still shows the goods list, empty.
     */
    private void setRightMenuData(GoodsManagerRightMenuModel.DataBean data) {
        rightMenuDadas.clear();
        rightMenuAdapter.notifyDataSetChanged();
        if (data != null) {
            ll_no_data_categoey.setVisibility(View.GONE);
            rv_right_goods.setVisibility(View.VISIBLE);

            if (data.getGoodsTypeSecondVO() != null) {
                rightMenuDadas.addAll(data.getGoodsTypeSecondVO());
            }
            rightMenuAdapter.notifyDataSetChanged();

            // The goods list is built from the same entries, which keeps its indices aligned with
            // the sub-menu.
            getRightGoodsData(data);
        } else {
            ll_no_data_categoey.setVisibility(View.VISIBLE);
            rv_right_goods.setVisibility(View.GONE);
        }

    }

    /**
     * Makes no request: copies the second-level entries of the block already received into the
     * goods list, or leaves it empty when there are none.
     */
    private void getRightGoodsData(GoodsManagerRightMenuModel.DataBean dataD) {
        rightGoodsDadas.clear();
        rightGoodsAdapter.notifyDataSetChanged();
        List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> data = dataD.getGoodsTypeSecondVO();
        if (data != null && data.size() > 0) {
            rightGoodsDadas.addAll(data);
            rightGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void getLeftMenuData() {
        // The shop id is read from the stored firmId preference on each call.
        String shopId = SPUtil.getString("firmId");
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsFirstTypeList(shopId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                // Parsed with Gson. onFailed and the other callbacks are empty, so after a failed
                // request the screen stays as it was.
                GoodsManagerLeftMenuModel leftMenuModel = new Gson().fromJson(json, GoodsManagerLeftMenuModel.class);
                List<GoodsManagerLeftMenuModel.DataBean> data = leftMenuModel.getData();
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
     * Every path that selects or reloads a category ends in this request.
     */
    private void getRightMenuData(String firstTypeCode) {
        String shopId = SPUtil.getString("firmId");
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsInfoList(shopId, firstTypeCode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                GoodsManagerRightMenuModel rightMenuModel = new Gson().fromJson(json, GoodsManagerRightMenuModel.class);
                GoodsManagerRightMenuModel.DataBean data = rightMenuModel.getData();
                setRightMenuData(data);
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {
                // Both indicators are ended, so whichever of pull-down or pull-up started this
                // request is stopped.
                trefresh_merchant.finishRefreshing();
                trefresh_merchant.finishLoadmore();
            }
        });
    }

    /**
     * Kinds "1" to "4" each map to a description code whose text is fetched. Any other kind shows
     * the sub-menu and hides the banner at once, without a request.
     */
    private void getMenuDesc(String kindType) {
        String code = "";
        if (kindType.equals("4")) {//4.套餐商品
            code = "SHOP-TYPE-COMBO-DESC";
        } else if (kindType.equals("3")) {
            code = "SHOP-TYPE-SPECIAL-DESC";
        } else if (kindType.equals("2")) {//2.新增商品
            code = "SHOP-TYPE-NEWGOODS-DESC";
        } else if (kindType.equals("1")) {//1.折扣商品
            code = "SHOP-TYPE-SUBTRACT-DESC";
        } else {
            ll_right_menu.setVisibility(View.VISIBLE);
            ll_right_desc.setVisibility(View.GONE);
            return;
        }

        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsTypeDesc(code), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                GoodsTypeDescModel goodsTypeDescModel = new Gson().fromJson(json, GoodsTypeDescModel.class);
                GoodsTypeDescModel.DataBean data = goodsTypeDescModel.getData();
                // The kindType parameter is captured by this callback. If another category was
                // selected before the reply arrived, the field differs and the reply is dropped.
                // Example: open kind "4", then kind "1" before the first reply; the kind "4" reply
                // finds "1" in the field and returns.
                if (!kindType.equals(MerchantManagerFragment.this.kindType)) {
                    return;
                }

                // For these kinds the banner takes the sub-menu's place.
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


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_merchant_manager;
    }

    /**
     * Left empty; loading starts from onResume instead.
     */
    @Override
    protected void initHttpData() {

    }
}
