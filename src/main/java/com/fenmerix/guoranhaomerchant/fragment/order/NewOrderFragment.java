/*
 * Hosts four order-list fragments in a ViewPager that is switched by tapping titles in a
 * MagicIndicator strip. Each tab has a marker view, rl_new_order_dian1 to rl_new_order_dian4,
 * whose visibility follows the firm_order_new_msg reply: each of four flags hides its marker when
 * it equals "no". The markers are re-fetched whenever this fragment becomes visible, and whenever
 * an EventBus event with code init_new_order_statue arrives, which NewOrderDeliveryToHomeFragment
 * posts on each page-1 reply. Tapping a tab hides that tab's marker only on screen and sends
 * nothing to the server.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.JsonUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新订单
 */
public class NewOrderFragment extends BaseFragment {


    @BindView(R.id.rl_color_box)
    RelativeLayout rl_color_box;
    @BindView(R.id.new_order_magic_indicator)
    MagicIndicator new_order_magic_indicator;
    @BindView(R.id.new_order_my_view_pager)
    MyViewPager new_order_my_view_pager;
    /**
     * Per-tab markers with indices 0 to 3, in the same order as the pages and titles.
     * getNewOrderStatue shows or hides them, and a tab tap hides them.
     */
    @BindView(R.id.rl_new_order_dian1)
    RelativeLayout rl_new_order_dian1;
    @BindView(R.id.rl_new_order_dian2)
    RelativeLayout rl_new_order_dian2;
    @BindView(R.id.rl_new_order_dian3)
    RelativeLayout rl_new_order_dian3;
    @BindView(R.id.rl_new_order_dian4)
    RelativeLayout rl_new_order_dian4;

    /**
     * Tab titles in page order. Their count drives getCount, so it must match the four fragments
     * added in initView.
     */
    private final String[] CHANNELS = new String[]{"门店自提", "门店配送", "WATM自提", "WATM配送"
    };
    private List<String> mDataList = Arrays.asList(CHANNELS);


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected void initView(View view) {
        // The check stops a repeat initView from registering twice, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // App.getMainColor() is used as a color resource id, which getColor turns into the actual
        // color.
        rl_color_box.setBackgroundColor(getResources().getColor(App.getMainColor()));
        hideTitleBar();
        NewOrderShopSelfPickFragment newOrderShopSelfPickFragment = new NewOrderShopSelfPickFragment();
        NewOrderDeliveryToHomeFragment newOrderDeliveryToHomeFragment = new NewOrderDeliveryToHomeFragment();
        NewOrderWatmFragment newOrderWatmFragment = new NewOrderWatmFragment();
        NewOrderWatmDeliveryFragment newOrderWatmDeliveryFragment = new NewOrderWatmDeliveryFragment();

        // List order fixes page indices: 0 NewOrderShopSelfPickFragment, 1
        // NewOrderDeliveryToHomeFragment, 2 NewOrderWatmFragment, 3 NewOrderWatmDeliveryFragment.
        // The titles and markers use the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(newOrderShopSelfPickFragment);
        fragmentList.add(newOrderDeliveryToHomeFragment);
        fragmentList.add(newOrderWatmFragment);
        fragmentList.add(newOrderWatmDeliveryFragment);
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        new_order_my_view_pager.setAdapter(fragmentAdapter);
        // The limit equals the page count, 4, so once created no child page is torn down when the
        // user moves to another tab.
        new_order_my_view_pager.setOffscreenPageLimit(fragmentList.size());
        new_order_my_view_pager.setNoScroll(true);
        initMagicIndicator();

    }

    @Override
    protected void initHttpData() {

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getFragmentContext());
        // Adjust mode makes the four titles share the strip width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title is a custom layout holding an image and a text view; only the text is
                // filled in here.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.view_new_order_type, null);
                ImageView img = (ImageView) customLayout.findViewById(R.id.iv_img);
                TextView tv_text = (TextView) customLayout.findViewById(R.id.tv_text);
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
                        // The tap moves the pager and also tells the indicator directly, so the
                        // line jumps to the tapped title.
                        new_order_my_view_pager.setCurrentItem(index);
                        new_order_magic_indicator.onPageSelected(index);

                        // Hides the tapped tab's marker on screen only. The server flags are
                        // unchanged, so the next getNewOrderStatue can show it again.
                        switch (index) {
                            case 0:
                                rl_new_order_dian1.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                rl_new_order_dian2.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                rl_new_order_dian3.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                rl_new_order_dian4.setVisibility(View.INVISIBLE);
                                break;

                        }

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.WHITE);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(CommentUtil.dpToPx(3));

                linePagerIndicator.setLineWidth(CommentUtil.dpToPx(60));

                return linePagerIndicator;
            }
        });
        new_order_magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator so the line follows
        // the current page.
        ViewPagerHelper.bind(new_order_magic_indicator, new_order_my_view_pager);
    }

    /**
     * Delivered on the main thread. Every EventBusModel post reaches this method, but only the
     * code init_new_order_statue starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initNewOrderStatue(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("init_new_order_statue".equals(code)) {
            getNewOrderStatue();
        }
    }

    /**
     * Asks firm_order_new_msg for four new-order flags for the firmId taken from
     * App.userDataModel, and maps each flag to one tab marker.
     */
    private void getNewOrderStatue() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "firm_order_new_msg");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String data) {
                // The keys map in tab order: FirmMessage to tab 0, FirmMessageSend to tab 1,
                // ATMMessage to tab 2, and ATMMessageSend to tab 3.
                String firmMessage = JsonUtils.getSinglePara(data, "FirmMessage");
                String firmMessageSend = JsonUtils.getSinglePara(data, "FirmMessageSend");
                String atmMessage = JsonUtils.getSinglePara(data, "ATMMessage");
                String atmMessageSend = JsonUtils.getSinglePara(data, "ATMMessageSend");

                // Only the exact string "no" hides a marker. Any other value, including null,
                // shows it.
                if ("no".equals(firmMessage)) {
                    rl_new_order_dian1.setVisibility(View.INVISIBLE);
                } else {
                    rl_new_order_dian1.setVisibility(View.VISIBLE);
                }

                if ("no".equals(firmMessageSend)) {
                    rl_new_order_dian2.setVisibility(View.INVISIBLE);
                } else {
                    rl_new_order_dian2.setVisibility(View.VISIBLE);
                }

                if ("no".equals(atmMessage)) {
                    rl_new_order_dian3.setVisibility(View.INVISIBLE);
                } else {
                    rl_new_order_dian3.setVisibility(View.VISIBLE);
                }

                if ("no".equals(atmMessageSend)) {
                    rl_new_order_dian4.setVisibility(View.INVISIBLE);
                } else {
                    rl_new_order_dian4.setVisibility(View.VISIBLE);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-fetches the markers each time this fragment becomes visible, in addition to the
        // refreshes triggered by events.
        if (getUserVisibleHint()) {
            getNewOrderStatue();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initView so the bus stops delivering events to this destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
