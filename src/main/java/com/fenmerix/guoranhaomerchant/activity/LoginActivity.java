/*
 * Builds the login screen: a two-page ViewPager holding an account-and-password login fragment and
 * a dynamic-password login fragment, with a MagicIndicator tab strip above it. The strip and the
 * pager are kept in step both ways: tapping a title moves the pager, and ViewPagerHelper moves the
 * indicator as the pager scrolls. An agreement checkbox image keeps its own checked state, and
 * every toggle pushes that state into both fragments. Two text links open the agreement screen and
 * the safety description screen.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.viewpager.MyFragmentAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.fragment.login.LoginAccountFragment;
import com.fenmerix.guoranhaomerchant.fragment.login.LoginDynamicPwdFragment;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class LoginActivity extends BaseActivity {


    private MagicIndicator login_magic_indicator;
    private ViewPager login_view_pager;
    private LoginAccountFragment loginAccountFragment;
    private LoginDynamicPwdFragment loginDynamicPwdFragment;
    private TextView tv_grh_xy;
    private TextView tv_grh_safety;
    private ImageView iv_agree;

    /**
     * Agreement checkbox state. It starts unchecked, and each toggle copies the new value into
     * both login fragments.
     */
    private boolean isAgree = false;
    //定义标题内容 方便修改
    String[] CHANNELS = new String[]{"账号密码", "动态密码"};

    @Override
    protected void initView() {
        login_magic_indicator = (MagicIndicator) findViewById(R.id.login_magic_indicator);
        login_view_pager = (ViewPager) findViewById(R.id.login_view_pager);
        tv_grh_xy = (TextView) findViewById(R.id.tv_grh_xy);
        tv_grh_safety = (TextView) findViewById(R.id.tv_grh_safety);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state before the flip below. Going from unchecked to
                // checked shows chooseyes.
                if (!isAgree) {
                    iv_agree.setImageResource(R.mipmap.chooseyes);
                } else {
                    iv_agree.setImageResource(R.mipmap.choose_no_gray);

                }
                isAgree = !isAgree;
                // Both fragment fields are assigned further down in initView. This handler only
                // runs on a later click, so by then both are set.
                loginAccountFragment.setAgree(isAgree);
                loginDynamicPwdFragment.setAgree(isAgree);
            }
        });
        hideTitleBar();
        loginAccountFragment = new LoginAccountFragment();
        loginDynamicPwdFragment = new LoginDynamicPwdFragment();
        // List order fixes the page indexes: 0 is the account login and 1 is the dynamic password
        // login. This matches the order of the CHANNELS titles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(loginAccountFragment);
        fragments.add(loginDynamicPwdFragment);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        login_view_pager.setAdapter(myFragmentAdapter);
        initMagicIndicator();

        tv_grh_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AgreementActivity.class);

            }
        });
        tv_grh_safety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SafetyDescActivity.class);
                // The string "3" is passed as the descType extra. SafetyDescActivity reads it to
                // choose what to show.
                intent.putExtra("descType", "3");
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_login;
    }

    /**
     * The login screen makes no request when it opens.
     */
    @Override
    protected void initHttpData() {

    }

    //初始化指示器
    private void initMagicIndicator() {
        login_magic_indicator.setBackgroundResource(R.drawable.order_round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //标题的总个数
            @Override
            public int getCount() {
                // The title count comes from CHANNELS, so it must stay equal to the number of
                // fragments added to the pager.
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(CHANNELS[index]);
                clipPagerTitleView.setTextColor(Color.WHITE);
                // Titles are drawn white. The part of a title covered by the white indicator pill
                // is drawn in main_color instead, so the selected tab stays readable.
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.main_color));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title jumps to its own
                        // page.
                        login_view_pager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height equals the 28dp strip height, and the radius is half of it
                // (14dp). This turns the line into a full-height rounded pill behind the selected
                // title.
                float navigatorHeight = CommentUtil.dpToPx(28);
                float borderWidth = navigatorHeight;
                indicator.setLineHeight(borderWidth);
                indicator.setRoundRadius(borderWidth / 2);
                indicator.setColors(Color.WHITE);
                return indicator;

            }
        });
        login_magic_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // also moves the pill.
        ViewPagerHelper.bind(login_magic_indicator, login_view_pager);

    }

}
