/*
 * Hosts a shop editing screen: a ViewPager of fragment pages switched by a RadioGroup of tab
 * buttons. initView reads the store values from the launching Intent, sets the theme icons and
 * builds the page list. Its length and order depend on whether the store type is "5": menu, goods,
 * sort, Watm edit and preview (5 pages), or menu, goods, index and preview (4 pages).
 * onCheckedChanged turns the checked button into a page index from its position in the group, with
 * a special case for the index button. The list must be complete before the adapter is built,
 * since the adapter receives it.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.radiobutton.MyRadioButton;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;
import com.fenmerix.guoranhaomerchant.fragment.ShopGoodSortFragment;
import com.fenmerix.guoranhaomerchant.fragment.ShopGoodsFragment;
import com.fenmerix.guoranhaomerchant.fragment.ShopIndexFragment;
import com.fenmerix.guoranhaomerchant.fragment.ShopMenuFragment;
import com.fenmerix.guoranhaomerchant.fragment.ShopPreFragment;
import com.fenmerix.guoranhaomerchant.fragment.ShopWatmEditFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.main_view_pager)
    MyViewPager main_view_pager;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;

    @BindView(R.id.rb_shop_index)
    MyRadioButton rb_shop_index;
    @BindView(R.id.rb_shop_menu)
    MyRadioButton rb_shop_menu;
    @BindView(R.id.rb_shop_good)
    MyRadioButton rb_shop_good;
    @BindView(R.id.rb_shop_pre)
    MyRadioButton rb_shop_pre;

    @BindView(R.id.rb_shop_sort)
    MyRadioButton rb_shop_sort;

    public String StoreId = "";
    public String StoreType = "";
    public String firmCode = "";
    public String address = "";
    public String watmName = "";
    public String websiteNode = "";
    @BindView(R.id.rl_watm_cover)
    public RelativeLayout rl_watm_cover;

    @Override
    protected int getContentLayoutRes() {

        return R.layout.activity_shop_menu_edit;
    }

    @Override
    protected void initHttpData() {


    }

    @Override
    protected void initView() {
        hideTitleBar();
        // getStringExtra returns null for an absent extra, so these fields can become null despite
        // their empty-string defaults.
        StoreId = getIntent().getStringExtra("store_id");
        StoreType = getIntent().getStringExtra("store_type");//5为贩卖
        firmCode = getIntent().getStringExtra("firm_code");
        address = getIntent().getStringExtra("address");
        watmName = getIntent().getStringExtra("watmName");
        websiteNode = getIntent().getStringExtra("websiteNode");


        ShopMenuFragment shopMenuFragment = new ShopMenuFragment();
        ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment();
        ShopIndexFragment shopIndexFragment = new ShopIndexFragment();
        ShopPreFragment shopPreFragment = new ShopPreFragment();
        ShopWatmEditFragment shopWatmEditFragment = new ShopWatmEditFragment();
        //第一个菜单
        fragments.add(shopMenuFragment);
        //第二个商品
        fragments.add(shopGoodsFragment);
        //皮肤加载
        ChooseThemeIcon();
        // Store type 5 shows the sort tab, labels the index button "补货" and puts the sort and Watm
        // edit pages at positions 2 and 3. Any other value, including null, takes the else branch,
        // with the index page at position 2.
        if ("5".equals(StoreType)) {
            rb_shop_sort.setVisibility(View.VISIBLE);
            rb_shop_index.setText("补货");
            // Theme values 0, 1 and 2 pick an icon set. Any other value leaves the buttons'
            // current icons unchanged.
            if (App.getMainTheme() == 0) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter));
                rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter));
            } else if (App.getMainTheme() == 1) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter_01));
                rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter_01));
            }
            if (App.getMainTheme() == 2) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter_02));
                rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter_02));
            }
            //贩卖机多一个分类
            ShopGoodSortFragment shopGoodSortFragment = new ShopGoodSortFragment();
            fragments.add(shopGoodSortFragment);
            fragments.add(shopWatmEditFragment);
        } else {
            rb_shop_sort.setVisibility(View.GONE);
            rb_shop_index.setText("主页");
            if (App.getMainTheme() == 0) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_index_selecter));
            } else if (App.getMainTheme() == 1) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_index_selecter_01));
            }
            if (App.getMainTheme() == 2) {
                rb_shop_index.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_index_selecter_02));
            }

            fragments.add(shopIndexFragment);
        }


        // The preview page is always last, so it is page 4 for store type 5 and page 3 otherwise.
        fragments.add(shopPreFragment);
        // A limit equal to the page count (5 or 4) keeps every page alive once created, so
        // switching tabs does not rebuild the fragments.
        main_view_pager.setOffscreenPageLimit(fragments.size());
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        main_view_pager.setAdapter(fragmentAdapter);
        rg_main.setOnCheckedChangeListener(this);
    }

    /**
     * Initialized with the instance, so the list exists before initView appends to it. Its order
     * is the page order that onCheckedChanged indexes into.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * 加载皮肤
     */
    void ChooseThemeIcon() {
        // Same theme rule as the index button: 0, 1 or 2 selects the menu, goods and preview
        // icons, and any other value keeps the defaults.
        if (App.getMainTheme() == 0) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter));
            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter));
            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter));
        } else if (App.getMainTheme() == 1) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter_01));
            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter_01));
            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter_01));
        }


        if (App.getMainTheme() == 2) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter_02));

            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter_02));

            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter_02));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Conker", "onResume: ShopMenuEditActivity进来了");

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkid) {

        View rfView = radioGroup.findViewById(checkid);
        // The position counts every child of the group, including rb_shop_sort even while it is
        // GONE. For buttons other than the index button, this position is used directly as the
        // page index.
        int radioId = radioGroup.indexOfChild(rfView);
        // When the index button reads "补货" (store type 5), its own position is used. Otherwise it
        // reads "主页" and is sent to fixed page 2, where the index fragment sits in the four-page
        // list.
        if (R.id.rb_shop_index == checkid) {//如果点击的是主页且不是补货
            CharSequence text = ((MyRadioButton) rfView).getText();
            if (text.equals("补货")) {
                main_view_pager.setCurrentItem(radioId, false);//选择第几个页面
            } else {
                main_view_pager.setCurrentItem(2, false);//选择第几个页面
            }
        } else {           //如果点不是主页，则正常
            main_view_pager.setCurrentItem(radioId, false);//选择第几个页面

        }

    }
}
