/*
 * Hosts a store-editing screen whose pages sit in a view pager and are switched by a row of radio
 * buttons. initView reads the store and machine details from the launching intent and sets the
 * button icons for the current app theme. It then builds the page list, which depends on whether
 * store_type is "5" and on the saved "mainPage" setting. onCheckedChanged maps each checked button
 * to a page, normally by its child position in the radio group, so the group's child order must
 * stay in line with the order the fragments are added.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.radiobutton.MyRadioButton;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopGoodSortFragment;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopGoodsFragment;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopIndexFragment;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopMenuFragment;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopPreFragment;
import com.fenmerix.guoranhaomerchant.fragment.shop.ShopWatmEditFragment;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These store values are copied from the launching intent in initView; the "" defaults hold
     * only until then, and each becomes null if its extra is absent, since getStringExtra returns
     * null for a missing key.
     */
    public String StoreId = "";
    public String StoreType = "";
    public String firmCode = "";
    public String address = "";
    @BindView(R.id.main_view_pager)
    MyViewPager main_view_pager;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.rb_shop_watm)
    MyRadioButton rb_shop_watm;
    @BindView(R.id.rb_shop_menu)
    MyRadioButton rb_shop_menu;
    @BindView(R.id.rb_shop_good)
    MyRadioButton rb_shop_good;
    @BindView(R.id.rb_shop_pre)
    MyRadioButton rb_shop_pre;
    @BindView(R.id.rb_shop_sort)
    MyRadioButton rb_shop_sort;
    @BindView(R.id.rl_watm_cover)
    public RelativeLayout rl_watm_cover;
    private ShopIndexFragment shopIndexFragment;
    private ShopMenuFragment shopMenuFragment;
    private ShopGoodsFragment shopGoodsFragment;
    private ShopWatmEditFragment shopWatmEditFragment;
    private ShopGoodSortFragment shopGoodSortFragment;
    private ShopPreFragment shopPreFragment;

    public String watmName = "";        //自贩机名字
    public String websiteNode = "";     //识别码

    /**
     * Pages in adapter order; each fragment's position here is the page number used by
     * onCheckedChanged. Store type "5" with mainPage 1 gives menu, goods, sort, watm, pre (5
     * pages); type "5" otherwise gives menu, goods, watm, pre (4); other types with mainPage 1
     * give menu, goods, index, pre (4); otherwise menu, goods, pre (3).
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_menu_edit;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        StoreId = getIntent().getStringExtra("store_id");
        StoreType = getIntent().getStringExtra("store_type");
        firmCode = getIntent().getStringExtra("firm_code");
        address = getIntent().getStringExtra("address");
        watmName = getIntent().getStringExtra("watmName");//自贩机显示名
        websiteNode = getIntent().getStringExtra("websiteNode");//识别码
        // Icons are applied to all five buttons, including the ones hidden further down.
        ChooseThemeIcon();
        shopMenuFragment = new ShopMenuFragment();
        fragments.add(shopMenuFragment);
        shopGoodsFragment = new ShopGoodsFragment();
        fragments.add(shopGoodsFragment);
        // Writing it as "5".equals keeps a null store_type extra from throwing; null takes the
        // else branch like any other type.
        if ("5".equals(StoreType)) {//自贩机相关权限
            rb_shop_sort.setVisibility(View.VISIBLE);
            rb_shop_watm.setVisibility(View.VISIBLE);
            // mainPage defaults to 1 when unset; any other value drops the sort page and hides its
            // button, which moves the watm page from the fourth slot to the third.
            switch (SPUtil.getInt("mainPage", 1)) {
                case 1:
                    shopGoodSortFragment = new ShopGoodSortFragment();
                    fragments.add(shopGoodSortFragment);
                    shopWatmEditFragment = new ShopWatmEditFragment();
                    fragments.add(shopWatmEditFragment);
                    break;
                default: {
                    rb_shop_sort.setVisibility(View.GONE);
                    shopWatmEditFragment = new ShopWatmEditFragment();
                    fragments.add(shopWatmEditFragment);
                }
            }
        } else {
            rb_shop_sort.setVisibility(View.VISIBLE);
            rb_shop_watm.setVisibility(View.GONE);
            rb_shop_pre.setVisibility(View.GONE);
            // For other types the watm and pre buttons are hidden, but the pre page is still added
            // below. mainPage 1 puts the index page behind the sort button; any other value adds
            // no page here and hides that button.
            switch (SPUtil.getInt("mainPage", 1)) {
                case 1:
                    shopIndexFragment = new ShopIndexFragment();
                    fragments.add(shopIndexFragment);
                    break;
                default: {
                    rb_shop_sort.setVisibility(View.GONE);
                }
            }
        }
        // The pre page is added after every branch, so it is always the last page.
        shopPreFragment = new ShopPreFragment();
        fragments.add(shopPreFragment);
        // The limit equals the page count (5 for a type "5" store with mainPage 1), so the pager
        // keeps every page alive and switching tabs does not tear down other pages' views.
        main_view_pager.setOffscreenPageLimit(fragments.size());
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        this.main_view_pager.setAdapter(fragmentAdapter);


        // The listener is registered only after the adapter is set, so the handler always has
        // pages to move to.
        rg_main.setOnCheckedChangeListener(this);
    }

    /**
     * Picks one of three icon sets by App.getMainTheme() value 0, 1 or 2; any other value leaves
     * each button with the icon from its layout. The watm button takes its icon through
     * setRbDrawableTop, while the other four use setDrable.
     */
    void ChooseThemeIcon() {
        //调动主题关于导航栏的Icon
        if (App.getMainTheme() == 0) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter));
            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter_dd));
            rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter));
            rb_shop_watm.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter));
            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter));
        } else if (App.getMainTheme() == 1) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter_01));
            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter_dd_01));
            rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter_01));
            rb_shop_watm.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter_01));
            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter_01));
        } else if (App.getMainTheme() == 2) {
            rb_shop_menu.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_menu_selecter_02));
            rb_shop_good.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_goods_selecter_dd_02));
            rb_shop_sort.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_index_selecter_02));
            rb_shop_watm.setRbDrawableTop(getResources().getDrawable(R.drawable.rb_shop_watm_selecter_02));
            rb_shop_pre.setDrable(ContextCompat.getDrawable(this, R.drawable.rb_shop_pre_selecter_02));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Conker", "onResume: ShopMenuEditActivity进来了");


    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
        // index is the checked button's position among all children of rg_main, hidden ones
        // included, and it is used directly as the page number. For example, with pages menu,
        // goods, sort, watm, pre, the third child opens the sort page.
        View radioButton = radioGroup.findViewById(checkId);
        int index = radioGroup.indexOfChild(radioButton);
        if (R.id.rb_shop_watm == checkId) {
            // The watm button goes to its own child index only when its text is "补货". Any other
            // text jumps to the watm page, wherever it sits in the page list.
            if (!((MyRadioButton) radioButton).getText().equals("补货")) {
                // indexOf finds the watm page's actual slot: 3 when the sort page is present, 2
                // when it is not.
                main_view_pager.setCurrentItem(fragments.indexOf(shopWatmEditFragment), false);
                return;
            }
        }
        main_view_pager.setCurrentItem(index, false);
    }
}
