/*
 * Shows a two-level category browser for goods. A network response fills a vertical list of
 * first-level categories. The selected category's second-level list then fills two lists at once:
 * a horizontal menu and a vertical goods list, so position n in one matches position n in the
 * other. Tapping a menu item scrolls the goods list to that row, and scrolling the goods list
 * moves the menu highlight back. Pull-down reloads everything, pull-up moves to the next
 * first-level category, and a full-screen popup grid mirrors the menu while it is open.
 */
package com.fenmerix.guoranhaomerchant.fragment.merchant_library;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantSearchLeftMenuAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantSearchRightGoods1Adapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantSearchRightMenuAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsToCategoryModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据二级分类获取到商品数据
 */
public class MerchantToCategoryFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rv_left_menu;//左侧菜单一级分类
    private MerchantSearchLeftMenuAdapter leftMenuAdapter;
    /**
     * Index into leftMenuDadas. getRightMenuData and getRightGoodsData read the entry at this
     * index, so it must point inside a non-empty list before either runs.
     */
    private int leftSelectPost = 0;
    private List<GoodsToCategoryModel.DataBean> leftMenuDadas = new ArrayList<>();
    private RecyclerView rv_right_menu;//右侧所有分类菜单
    private MerchantSearchRightMenuAdapter rightMenuAdapter;
    /**
     * One index shared by the menu, the popup grid and the goods list. It is valid for all three
     * because they hold the same second-level beans in the same order.
     */
    private int rightSelectPost = 0;
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> rightMenuDadas = new ArrayList<>();
    private RecyclerView rv_pop_menu;//弹出泡泡菜单
    private MerchantSearchRightMenuAdapter rightPopMenuAdapter;
    /**
     * Holds items only while the popup is shown: it is copied from rightMenuDadas when the popup
     * opens and emptied when it closes.
     */
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> rightPopMenuDadas = new ArrayList<>();
    private RecyclerView rv_right_goods;//二级分类下面的商品
    private MerchantSearchRightGoods1Adapter rightGoodsAdapter;
    /**
     * Each row is a second-level category bean, not a single goods item, so row n here is menu
     * item n.
     */
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> rightGoodsDadas = new ArrayList<>();

    private LinearLayout ll_have_data;//包含了分类和商品列表
    private LinearLayout ll_right_menu;//控制是否有二级分类菜单
    private ImageView iv_arrow;

    private LinearLayout ll_no_data_categoey;
    private TextView tv_bottom_desc;

    private View menuView;
    private PopupWindow menuPop;

    private String type;
    private String typeId;
    /**
     * Sent as the search type parameter of goodsLibraryList when type is "2".
     */
    private String searchType = "2";
    private String comboId = "";//套餐id
    private String kindType;

    /**
     * Set by a menu or popup click just before scrollToPosition, and consumed by the next
     * onScrolled call.
     */
    private boolean isClickMove = false;//是否点击右边二级分类滑动
    private boolean isLast = false;
    private TwinklingRefreshLayout trefresh_merchant;
    private LinearLayout ll_merchant_data;
    private boolean isRefresh = false;
    /**
     * Read by the delayed runnable in startLoadMore before it finishes the load-more animation.
     */
    private boolean isLoadMore = false;

    public MerchantToCategoryFragment() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_merchant_category;
    }

    @Override
    protected void initView(View view) {
        // The arguments bundle must be present. type selects the request in initHttpData and
        // startRefresh, and a missing "type" makes type.equals throw. The four values are also
        // handed to the goods adapter.
        type = getArguments().getString("type");
        typeId = getArguments().getString("typeId");
        kindType = getArguments().getString("kindType");
        comboId = getArguments().getString("comboId");

        ll_have_data = (LinearLayout) view.findViewById(R.id.ll_have_data);
        initLeftAdapter(view);
        initRightAdapter(view);
        initYuYinPop();
    }

    @Override
    public void initHttpData() {
        // Any type other than "1" or "2" sends no request, so the lists stay empty.
        if (type.equals("1")) {
            getSearchData1();
        } else if (type.equals("2")) {
            getSearchData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // The popup list is emptied on every tap, so reopening never stacks a second copy
                // of rightMenuDadas.
                rightPopMenuDadas.clear();
                rightPopMenuAdapter.notifyDataSetChanged();
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                    iv_arrow.setImageResource(R.mipmap.to_bottom_gray);
                } else {
                    // Opening the popup copies the current second-level list and highlights the
                    // current selection. Because the popup is MATCH_PARENT in both directions, it
                    // covers the screen whatever the anchor gravity.
                    menuPop.showAtLocation(ll_have_data, Gravity.START, 0, 0);
                    iv_arrow.setImageResource(R.mipmap.to_top_gray);

                    rightPopMenuDadas.addAll(rightMenuDadas);
                    rightPopMenuAdapter.setSelectPost(rightSelectPost);
                }
                break;
        }
    }

    private void initYuYinPop() {
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_merchant_bubble_menu2, null);
        menuPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow receives key events, so the back key can dismiss it. Such a
        // dismissal skips the arrow and list reset done in the two click handlers.
        menuPop.setFocusable(true);

        rv_pop_menu = menuView.findViewById(R.id.rv_pop_menu);
        rv_pop_menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rightPopMenuAdapter = new MerchantSearchRightMenuAdapter(getActivity(), rightPopMenuDadas);
        rv_pop_menu.setAdapter(rightPopMenuAdapter);
        rightPopMenuAdapter.setOnItemClickListener(new MerchantSearchRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup stays open after a pick. Both adapters get the same index, and the
                // goods list jumps to the matching row without a new request.
                rightSelectPost = position;
                rightPopMenuAdapter.setSelectPost(rightSelectPost);
                rightMenuAdapter.setSelectPost(rightSelectPost);

                //不需要重新获取数据，直接滑动到那一项显示
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }
        });

        // Tapping the popup's own background closes it and does the same arrow and list reset as
        // the arrow button.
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
        rv_left_menu = view.findViewById(R.id.rv_left_menu);
        rv_left_menu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        leftMenuAdapter = new MerchantSearchLeftMenuAdapter(getActivity(), leftMenuDadas);
        rv_left_menu.setAdapter(leftMenuAdapter);
        leftMenuAdapter.setOnItemClickListener(new MerchantSearchLeftMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leftSelectPost = position;
                leftMenuAdapter.setSelectPost(leftSelectPost);
                // A new first-level category always starts at its first second-level item.
                // getRightMenuData then refills both right-hand lists from leftMenuDadas.
                rightSelectPost = 0;
                rightMenuAdapter.setSelectPost(rightSelectPost);
                getRightMenuData();

                // The footer text tells whether startLoadMore can still advance. For example, with
                // 4 categories, tapping index 3 shows the end-of-data text.
                if (position == leftMenuDadas.size() - 1) {
                    tv_bottom_desc.setText("没有更多数据了!");
                } else {
                    tv_bottom_desc.setText("上拉，加载下一个分类");
                }
            }
        });
    }


    private void initRightAdapter(View view) {
        ll_right_menu = (LinearLayout) view.findViewById(R.id.ll_right_menu);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(this);
        rv_right_menu = view.findViewById(R.id.rv_right_menu);
        rv_right_menu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rightMenuAdapter = new MerchantSearchRightMenuAdapter(getActivity(), rightMenuDadas);
        rv_right_menu.setAdapter(rightMenuAdapter);
        rightMenuAdapter.setOnItemClickListener(new MerchantSearchRightMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rightSelectPost = position;
                rightMenuAdapter.setSelectPost(rightSelectPost);

                //不需要重新获取数据，直接滑动到那一项显示
                isClickMove = true;
                rv_right_goods.scrollToPosition(rightSelectPost);
            }
        });

        rv_right_goods = view.findViewById(R.id.rv_right_goods);
        rv_right_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives type, typeId, kindType and comboId as read from the arguments,
        // together with the shared goods list.
        rightGoodsAdapter = new MerchantSearchRightGoods1Adapter(type, typeId, kindType, comboId, rightGoodsDadas, getActivity());
        rv_right_goods.setAdapter(rightGoodsAdapter);
        rv_right_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_right_goods.getLayoutManager();
                int top = layoutManager.findFirstVisibleItemPosition();//获取当前最上面展示item在集合中的位置
                // findFirstVisibleItemPosition returns -1 when no row is laid out. Work is done
                // only when the top row differs from the current selection, which stops repeated
                // updates while scrolling within one row.
                if (top != -1 && rightSelectPost != top) {
                    // For the first scroll after a click, the clicked index is kept even if top
                    // differs. Near the end of the list the clicked row may not reach the top, and
                    // taking top here would move the highlight away from what was tapped.
                    if (isClickMove) {
                        isClickMove = false;
                    } else {
                        rightSelectPost = top;
                    }
                    //让右边二级分类更换位置
                    rightMenuAdapter.setSelectPost(rightSelectPost);
                    rv_right_menu.smoothScrollToPosition(rightSelectPost);
                }
            }
        });

        trefresh_merchant = view.findViewById(R.id.trefresh_merchant);
        ll_merchant_data = view.findViewById(R.id.ll_merchant_data);
        //添加刷新头
        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        trefresh_merchant.setHeaderView(progressLayout);
        trefresh_merchant.setEnableOverScroll(false);
        trefresh_merchant.setFloatRefresh(true);
        trefresh_merchant.setHeaderHeight(140);
        trefresh_merchant.setMaxHeadHeight(240);
        // Pull gestures are judged against the goods list, so pull-down and pull-up only start
        // when that list is at its top or bottom edge.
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
        tv_bottom_desc = view.findViewById(R.id.tv_bottom_desc);
        ll_no_data_categoey = (LinearLayout) view.findViewById(R.id.ll_no_data_categoey);
    }

    private void startRefresh() {
        isRefresh = true;
        // The left list is emptied first, so a shorter reload never leaves stale categories
        // visible while the request runs.
        leftMenuDadas.clear();
        leftMenuAdapter.notifyDataSetChanged();
        // The reloaded list may be shorter, so it opens at its first category, as the first load
        // does.
        tv_bottom_desc.setText("上拉，加载下一个分类");
        // Selections reset before the request, because getLeftMenuData reads leftSelectPost as
        // soon as the response arrives.
        leftSelectPost = 0;
        leftMenuAdapter.setSelectPost(leftSelectPost);
        rightSelectPost = 0;
        rightMenuAdapter.setSelectPost(rightSelectPost);

        if (type.equals("1")) {
            getSearchData1();
        } else if (type.equals("2")) {
            getSearchData();
        }
    }

    /**
     * Pulling up moves to the next first-level category instead of fetching another page. For
     * example, with 3 categories and leftSelectPost 1, the test 1 >= 2 fails and the selection
     * advances to 2. The next pull gives 2 >= 2 and shows the toast. An empty list gives 0 >= -1,
     * so it never indexes into it.
     */
    private void startLoadMore() {
        isLoadMore = true;
        if (leftSelectPost >= leftMenuDadas.size() - 1) {
            showToast("当前已经没有更多数据了");
            tv_bottom_desc.setText("没有更多数据了!");
            trefresh_merchant.finishLoadmore();
        } else {
            tv_bottom_desc.setText("上拉，加载下一个分类");
            leftSelectPost++;
            leftMenuAdapter.setSelectPost(leftSelectPost);
            rightSelectPost = 0;
            rightMenuAdapter.setSelectPost(rightSelectPost);
            getRightMenuData();

            // getRightMenuData issues no request and never calls finishLoadmore. A fixed 2000 ms
            // delay closes the load-more footer instead.
            trefresh_merchant.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isLoadMore) {
                        trefresh_merchant.finishLoadmore();

                    }
                }
            }, 2000);
        }
    }

    /**
     * The list is replaced in place because the left adapter keeps a reference to this same list.
     * The right side is rebuilt at once for the current leftSelectPost.
     */
    private void getLeftMenuData(List<GoodsToCategoryModel.DataBean> data) {
        leftMenuDadas.clear();
        leftMenuDadas.addAll(data);
        leftMenuAdapter.notifyDataSetChanged();

        getRightMenuData();
    }

    /**
     * A category without second-level items hides the menu and the goods list and shows the empty
     * placeholder. rightMenuDadas is cleared then without a notify, while its view is hidden.
     */
    private void getRightMenuData() {
        rightMenuDadas.clear();
        List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> data = leftMenuDadas.get(leftSelectPost).getGoodsTypeSecondVO();
        if (data != null && data.size() > 0) {//有二级分类
            ll_no_data_categoey.setVisibility(View.GONE);
            ll_right_menu.setVisibility(View.VISIBLE);
            rv_right_goods.setVisibility(View.VISIBLE);
            rightMenuDadas.addAll(data);
            rightMenuAdapter.notifyDataSetChanged();

            getRightGoodsData();
        } else {//没有二级分类
            ll_no_data_categoey.setVisibility(View.VISIBLE);
            ll_right_menu.setVisibility(View.GONE);
            rv_right_goods.setVisibility(View.GONE);
        }
    }

    private void getRightGoodsData() {
        rightGoodsDadas.clear();
        // Reads the same second-level list as getRightMenuData, so goods rows and menu items stay
        // paired by position. Only called when that list is non-empty.
        List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> data = leftMenuDadas.get(leftSelectPost).getGoodsTypeSecondVO();
        if (data != null && data.size() > 0) {
            rightGoodsDadas.addAll(data);
            rightGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void getSearchData1() {
        // For type "1", the category's goods are searched by typeId. The firm id comes from
        // SPUtil, and the same callback shape as getSearchData is used.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsInfoSearchList(SPUtil.getString("firmId"), typeId, ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                GoodsToCategoryModel goodsToCategoryModel = gson.fromJson(result, GoodsToCategoryModel.class);
                // A null parsed model is treated like an empty list and falls into the no-result
                // branch.
                List<GoodsToCategoryModel.DataBean> data = goodsToCategoryModel != null ? goodsToCategoryModel.getData() : null;
                if (data != null && data.size() > 0) {
                    getLeftMenuData(data);
                } else {
                    showToast("当前暂无搜索到商品");
                    // On an empty result only the second-level menu is hidden. The left list keeps
                    // whatever it held, which after startRefresh is nothing.
                    ll_right_menu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String emsg) {
            }

            @Override
            public void onFinish() {
                // Ends the pull-down animation started by startRefresh. A failed request takes the
                // same path, because onFailed does nothing.
                trefresh_merchant.finishRefreshing();
            }
        });
    }

    private void getSearchData() {
        // For type "2", the firm's goods library is listed by searchType instead of by typeId.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsLibraryList(SPUtil.getString("firmId"), searchType, ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                GoodsToCategoryModel goodsToCategoryModel = gson.fromJson(result, GoodsToCategoryModel.class);
                List<GoodsToCategoryModel.DataBean> data = goodsToCategoryModel.getData();
                if (data != null && data.size() > 0) {
                    getLeftMenuData(data);
                } else {
                    showToast("当前暂无搜索到商品");
                    // Same empty-result handling as getSearchData1: a toast, and the second-level
                    // menu is hidden.
                    ll_right_menu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String emsg) {
            }

            @Override
            public void onFinish() {
                // Ends the refresh header for both success and failure, as in getSearchData1.
                trefresh_merchant.finishRefreshing();
            }
        });
    }

}
