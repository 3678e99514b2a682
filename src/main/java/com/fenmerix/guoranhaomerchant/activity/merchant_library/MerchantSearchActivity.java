/*
 * Hosts a two-tab merchant search screen: a keyword-search page and a category-search page in a
 * MyViewPager, with a MagicIndicator title strip bound to that pager. initView reads four string
 * extras from the launching intent and builds the indicator. It then creates both fragments with
 * their argument bundles and hands them to the adapter. The extra "type" is shared state for the
 * whole screen: when it is "1" the screen opens on the category page, and title taps keep it
 * there.
 */
package com.fenmerix.guoranhaomerchant.activity.merchant_library;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;
import com.fenmerix.guoranhaomerchant.fragment.merchant_library.MerchantToCategoryFragment;
import com.fenmerix.guoranhaomerchant.fragment.merchant_library.MerchantToKeywordFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MerchantSearchActivity extends BaseActivity {

    private ImageView iv_back;

    private MagicIndicator search_magic_indicator;
    private MyViewPager search_view_pager;

    /**
     * Tab titles in pager order: index 0 is keyword search and index 1 is category search,
     * matching the order the fragments are added in initView. The navigator takes its tab count
     * from this array's length.
     */
    String[] CHANNELS = new String[]{"关键词搜索", "类目搜索"};
    List<Fragment> fragments = new ArrayList<>();

    private MerchantToKeywordFragment keywordFragment;
    private MerchantToCategoryFragment categoryFragment;

    /**
     * Values copied from the launching intent's extras. All four go to the category fragment; only
     * type and typeId go to the keyword fragment.
     */
    private String type;
    private String typeId;
    private String kindType;
    private String comboId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_merchant_search;
    }

    @Override
    protected void initView() {
        hideTitleBar();

        // Callers must start this activity with an extras bundle; the four keys are read as
        // strings.
        type = getIntent().getExtras().getString("type");
        typeId = getIntent().getExtras().getString("typeId");
        kindType = getIntent().getExtras().getString("kindType");
        comboId = getIntent().getExtras().getString("comboId");
        Log.e("搜索",type+","+typeId+","+kindType+","+comboId);

        iv_back = (ImageView) findViewById(R.id.iv_close);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_magic_indicator = (MagicIndicator) findViewById(R.id.search_magic_indicator);
        search_view_pager = (MyViewPager) findViewById(R.id.search_view_pager);

        // The indicator is set up before the fragments exist. Its click handlers only touch the
        // pager and categoryFragment when a title is tapped, and by then both are assigned.
        initMagicIndicator();

        keywordFragment = new MerchantToKeywordFragment();
        Bundle keyBundle = new Bundle();
        keyBundle.putString("type",type);
        keyBundle.putString("typeId",typeId);
        keywordFragment.setArguments(keyBundle);


        fragments.add(keywordFragment);

        categoryFragment = new MerchantToCategoryFragment();
        Bundle categoryBundle = new Bundle();
        categoryBundle.putString("type",type);
        categoryBundle.putString("typeId",typeId);
        categoryBundle.putString("kindType",kindType);
        categoryBundle.putString("comboId",comboId);

        categoryFragment.setArguments(categoryBundle);
        fragments.add(categoryFragment);

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the fragment count (2), so neither page should fall outside the
        // retained range, and switching tabs should not tear down the other fragment.
        search_view_pager.setOffscreenPageLimit(fragments.size());
        search_view_pager.setAdapter(adapter);

        // For type "1" the pager starts on the category page (index 1) instead of the default
        // keyword page.
        if(type.equals("1")){
            search_view_pager.setCurrentItem(1);
        }
    }

    @Override
    protected void initHttpData() {

    }

    private void initMagicIndicator() {

        search_magic_indicator.setBackgroundResource(R.drawable.shape_arc_gray_25);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#888888"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With type "1", every title tap, including a tap on the keyword title,
                        // lands on the category page, and the indicator is then marked
                        // non-clickable.
                        if(type.equals("1")){
                            search_view_pager.setCurrentItem(1);
                            search_magic_indicator.setClickable(false);
                        }else{
                            // Otherwise the tapped index is shown. A tap on the category title
                            // (index 1) also calls the category fragment's initHttpData each time,
                            // while the keyword title triggers no load.
                            search_view_pager.setCurrentItem(index);
                            if(index == 1){
                                categoryFragment.initHttpData();
                            }
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a white fill behind the selected title, over the gray rounded background
                // set at the top of this method.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#ffffff"));
                return wrapPagerIndicator;
            }
        });
        search_magic_indicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection in step with the pager when pages change by
        // swiping or through setCurrentItem.
        ViewPagerHelper.bind(search_magic_indicator, search_view_pager);
    }
}
