/*
 * Hosts four order-list child fragments in a MyViewPager and switches between them from a
 * MagicIndicator tab strip whose titles come from CHANNELS. initView builds the children in the
 * same order as the labels and hands them to MyFragmentAdapter on the child fragment manager. It
 * then calls initMagicIndicator, which makes one title per label and binds the indicator to the
 * pager, so a tab click and a page change both move the selection. Tab index i opens fragment i,
 * so the label array and the fragment list have to stay aligned. The container fetches no data
 * itself.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AcceptOrderFragment extends BaseFragment {

    @BindView(R.id.accept_order_magic_indicator)
    MagicIndicator accept_order_magic_indicator;
    @BindView(R.id.accept_order_my_view_pager)
    MyViewPager accept_order_my_view_pager;
    @BindView(R.id.ll_color_box)
    LinearLayout ll_color_box;

    /**
     * Tab labels are read by index, and index 3 opens AcceptOrderRefundFragment. Reordering these
     * without reordering fragmentList in initView puts the wrong label on a page.
     */
    private final String[] CHANNELS = new String[]{"全部", "配送中", "已完成", "退款申请"};

    /**
     * Arrays.asList returns a fixed-size list backed by CHANNELS, so getCount reports 4 and an add
     * or remove on it would throw.
     */
    private List<String> mDataList=Arrays.asList(CHANNELS);


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_accept_order;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        // getResources().getColor takes a color resource id, so App.getMainColor() has to return
        // an R.color id rather than an ARGB value.
        ll_color_box.setBackgroundColor(getActivity().getResources().getColor(App.getMainColor()));
        AcceptOrderAllFragment acceptOrderAllFragment = new AcceptOrderAllFragment();
        AcceptOrderDeliveringFragment acceptOrderDeliveringFragment = new AcceptOrderDeliveringFragment();
        AcceptOrderFinishFragment acceptOrderFinishFragment = new AcceptOrderFinishFragment();
        AcceptOrderRefundFragment acceptOrderRefundFragment = new AcceptOrderRefundFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(acceptOrderAllFragment);
        fragmentList.add(acceptOrderDeliveringFragment);
        fragmentList.add(acceptOrderFinishFragment);
        fragmentList.add(acceptOrderRefundFragment);
        // The child fragment manager ties the four pages to this fragment's lifecycle rather than
        // the activity's.
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        accept_order_my_view_pager.setAdapter(fragmentAdapter);
        // A limit of 4 with only 4 pages means no page is ever more than 3 away from the current
        // one, so once a page is created it is kept when the user switches tabs.
        accept_order_my_view_pager.setOffscreenPageLimit(fragmentList.size());
        accept_order_my_view_pager.setNoScroll(true);


        initMagicIndicator();
    }

    /**
     * List loading is left to the child pages, as AcceptOrderRefundFragment does in its own
     * initHttpData.
     */
    @Override
    protected void initHttpData() {

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getFragmentContext());
        // Adjust mode spreads the four titles across the full width instead of making the strip
        // scrollable.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // Inflating with a null root drops the layout params declared on the root element
                // of view_new_order_type.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.view_new_order_type, null);
                final ImageView view = customLayout.findViewById(R.id.iv_img);
                final TextView tv_text = customLayout.findViewById(R.id.tv_text);

                // The navigator passes index from 0 to getCount() - 1, so this lookup stays in
                // bounds.
                tv_text.setText(mDataList.get(index));

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final getTitleView parameter captured by this listener, so
                        // each title jumps to its own page. The indicator is told directly as well
                        // as through the ViewPagerHelper binding.
                        accept_order_my_view_pager.setCurrentItem(index);
                        accept_order_magic_indicator.onPageSelected(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                // MODE_EXACTLY draws the line at the width set by setLineWidth, centred under the
                // title, rather than matching the title or tab width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(CommentUtil.dpToPx(3));
                indicator.setLineWidth(CommentUtil.dpToPx(60));
                return indicator;
            }
        });

        accept_order_magic_indicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection callbacks to the indicator, which is what
        // moves the white line after setCurrentItem.
        ViewPagerHelper.bind(accept_order_magic_indicator, accept_order_my_view_pager);
    }
}
