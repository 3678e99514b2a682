/*
 * Shows the merchant's profile page: the shop header, today's and yesterday's turnover, order
 * counts and rise, and links to settings, wallet and other screens. Shop name, phone, avatar and
 * open state are read from SPUtil on each resume; earnings and the wallet balance come from a
 * firm_message request. Putting the shop to rest is a chain: an SMS code is sent, a full-screen
 * popup with a custom keypad collects it, the code is checked, and then firm_rest is called.
 * Reopening calls firm_work directly. On tap the switch is reset to the stored status and moves
 * only when a request succeeds or fails.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.OfflinePayActivity;
import com.fenmerix.guoranhaomerchant.activity.PostFeeSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.SettingToPwdActivity;
import com.fenmerix.guoranhaomerchant.activity.SystemSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.business.BusinessDataActivity;
import com.fenmerix.guoranhaomerchant.activity.join_group.JoinGroupActivity;
import com.fenmerix.guoranhaomerchant.activity.red_envelope.RedEnvelopeActivity;
import com.fenmerix.guoranhaomerchant.activity.set_word.SetWordActivity;
import com.fenmerix.guoranhaomerchant.activity.store.editing.StoreDetail2Activity;
import com.fenmerix.guoranhaomerchant.activity.wallet.MyWalletActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.model.MyDataModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class My2Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Labels for the popup keypad in position order: indexes 0–8 are digits 1–9, index 9 is
     * backspace, index 10 is the digit 0 and index 11 confirms. onKeyClick relies on this order.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    private RelativeLayout ll_edit_info;//编辑店铺信息
    private ImageView iv_shop_head;//店铺头像
    private TextView tv_shop_name;//店铺名称
    private TextView tv_shop_phone;//商家电话号码
    private TextView tv_my_open_state;//营业状态
    private SwitchView sv_state_enable;//营业状态开关
    private LinearLayout ll_my_open_data;//查看营业数据
    private TextView tv_my_turnover_today;//今天的营业额
    private TextView tv_my_turnover_yesterday;//昨天的营业额
    private TextView tv_my_order_today;//今天的订单数
    private TextView tv_my_order_yesterday;//昨天的订单数
    private TextView tv_my_profit_today;//今天的涨幅
    private TextView tv_my_profit_yesterday;//昨天的涨幅
    private LinearLayout ll_offline_pay;//线下支付
    private LinearLayout ll_my_wallet;//我的钱包
    private LinearLayout ll_red_envelope;//我的红包
    private LinearLayout ll_set_word_activity;
    private LinearLayout ll_post_fee;//运费设置
    private LinearLayout ll_join_group;//加入群
    private LinearLayout ll_my_pwd;//密码设置
    private LinearLayout ll_my_system_setting;//系统设置
    private LinearLayout ll_my_connect_customer;//联系客服

    /**
     * Balance passed to MyWalletActivity; stays "0.00" until firm_message succeeds, then holds the
     * formatted systemMoney.
     */
    private String amountMoney = "0.00";//账户可用余额

    //自定义键盘
    private Keyboard keyboard;
    private PayEditText payEditText;
    private View menuView;
    /**
     * Null whenever no code popup exists; sendSmsCode builds a popup only when this is null, so a
     * second successful send does not stack another one.
     */
    private PopupWindow menuPop;

    protected int getContentLayoutRes() {
        return R.layout.fragment_my2;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        ll_edit_info = view.findViewById(R.id.ll_edit_info);
        iv_shop_head = view.findViewById(R.id.iv_shop_head);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        tv_shop_phone = view.findViewById(R.id.tv_shop_phone);
        tv_my_open_state = view.findViewById(R.id.tv_my_open_state);
        sv_state_enable = view.findViewById(R.id.sv_state_enable);
        ll_my_open_data = view.findViewById(R.id.ll_my_open_data);
        tv_my_turnover_today = view.findViewById(R.id.tv_my_turnover_today);
        tv_my_turnover_yesterday = view.findViewById(R.id.tv_my_turnover_yesterday);
        tv_my_order_today = view.findViewById(R.id.tv_my_order_today);
        tv_my_order_yesterday = view.findViewById(R.id.tv_my_order_yesterday);
        tv_my_profit_today = view.findViewById(R.id.tv_my_profit_today);
        tv_my_profit_yesterday = view.findViewById(R.id.tv_my_profit_yesterday);
        ll_offline_pay = view.findViewById(R.id.ll_offline_pay);
        ll_my_wallet = view.findViewById(R.id.ll_my_wallet);
        ll_red_envelope = view.findViewById(R.id.ll_red_envelope);
        ll_set_word_activity = view.findViewById(R.id.ll_set_word_activity);
        ll_post_fee = view.findViewById(R.id.ll_post_fee);
        ll_join_group = view.findViewById(R.id.ll_join_group);
        ll_my_pwd = view.findViewById(R.id.ll_my_pwd);
        ll_my_system_setting = view.findViewById(R.id.ll_my_system_setting);
        ll_my_connect_customer = view.findViewById(R.id.ll_my_connect_customer);


        // Every clickable entry, including the switch, goes to onClick, which dispatches by view
        // id.
        ll_edit_info.setOnClickListener(this);
        sv_state_enable.setOnClickListener(this);
        ll_my_open_data.setOnClickListener(this);
        ll_offline_pay.setOnClickListener(this);
        ll_my_wallet.setOnClickListener(this);
        ll_red_envelope.setOnClickListener(this);
        ll_set_word_activity.setOnClickListener(this);
        ll_post_fee.setOnClickListener(this);
        ll_join_group.setOnClickListener(this);
        ll_my_pwd.setOnClickListener(this);
        ll_my_system_setting.setOnClickListener(this);
        ll_my_connect_customer.setOnClickListener(this);
    }

    /**
     * Refreshes the header from stored values on every resume, so a status saved by shopRest or
     * shopOpen is shown again when the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        Glide.with(getFragmentContext())
                .load(SPUtil.getString("shop_face_img"))
                .placeholder(R.drawable.image_empty)
                .into(iv_shop_head);
        tv_shop_name.setText(SPUtil.getString("shop_name"));
        tv_shop_phone.setText(SPUtil.getString("shop_mobile"));

        String status = SPUtil.getString("shop_status");
        // Only status "1" counts as open; any other stored value, such as "3" after shopRest,
        // shows the resting label and an off switch.
        tv_my_open_state.setText("1".equals(status) ? "营业中" : "休息中");
        sv_state_enable.setOpened(status.equals("1"));
    }

    /**
     * Loads earnings and balance; unlike the header, these are not refreshed in onResume.
     */
    @Override
    protected void initHttpData() {
        getFirmMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_open_data:
                Intent intent = new Intent(getActivity(), BusinessDataActivity.class);
                intent.putExtra("today", "10");
                startActivity(intent);
                break;
            case R.id.ll_my_pwd:
                startActivity(SettingToPwdActivity.class);
                break;
            case R.id.ll_my_system_setting:
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.ll_my_connect_customer:
                CommentUtil.callCustomTel(getActivity());
                break;
            case R.id.ll_offline_pay:
                startActivity(OfflinePayActivity.class);
                break;
            case R.id.ll_edit_info:
                startActivity(StoreDetail2Activity.class);
                break;
            // The stored status, not the switch's own toggled state, decides the action. The
            // switch is snapped back to match the stored value first, so it only changes once
            // shopRest or shopOpen reports back. Status "1" starts the SMS flow to rest, "3"
            // reopens directly, and any other value only resets the switch.
            case R.id.sv_state_enable:
                String status = SPUtil.getString("shop_status");
                sv_state_enable.setOpened((status).equals("1"));
                if ("1".equals(status)) {
                    sendSmsCode();
                }
                if ("3".equals(status)) {
                    shopOpen();
                }
                break;
            case R.id.ll_my_wallet:
                // amountMoney starts as "0.00", so the wallet opens even before firm_message has
                // returned; the check only skips an empty value.
                if (!TextUtils.isEmpty(amountMoney)) {
                    intent = new Intent(getActivity(), MyWalletActivity.class);
                    intent.putExtra("amountMoney", amountMoney);
                    startActivity(intent);
                }
                break;
            case R.id.ll_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;
            case R.id.ll_post_fee:
                startActivity(PostFeeSettingActivity.class);
                break;
            case R.id.ll_join_group:
                startActivity(JoinGroupActivity.class);
                break;
            case R.id.ll_set_word_activity:
                startActivity(SetWordActivity.class);
                break;

        }
    }

    /**
     * Builds and shows the code entry popup. The text box can be completed through its own
     * input-finished callback or through the keypad's confirm key, and both paths apply the same
     * six-character check before calling checkSmsCode. The dismiss listener clears menuPop so the
     * next successful sendSmsCode builds a fresh popup.
     */
    private void initYuYinPop() {

        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_confirm_shop_dialog2, null);
        // -1 is MATCH_PARENT for both width and height; setFocusable lets the popup take focus, so
        // key events such as back reach it.
        menuPop = new PopupWindow(menuView, -1, -1);// 全屏
        menuPop.setFocusable(true);
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuPop = null;
            }
        });
        payEditText = menuView.findViewById(R.id.PayEditText_pay);
        keyboard = menuView.findViewById(R.id.Keyboard_pay);
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // Input shorter than six characters is rejected with a toast and the popup stays
                // open; only six or more characters are sent for checking.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入6位验证码");
                } else if (password.length() < 6) {
                    showToast("验证码少于6位");
                } else {
                    //拿到验证码去验证
                    checkSmsCode(password);
                }
            }
        });
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {


            @Override
            public void onKeyClick(int position, String value) {
                // Positions follow KEY. For example, position 10 carries "0" and is appended like
                // a digit, position 9 is "<<" and removes the last character, and position 11
                // submits.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) {
                    payEditText.remove();
                } else if (position == 11) {
                    // Confirm reads the current text and applies the same empty and six-character
                    // checks as the input-finished callback.
                    String password = payEditText.getText();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入验证码");
                    } else if (password.length() < 6) {
                        showToast("验证码不能少于6位");
                    } else {
                        //把拿到的验证码去验证
                        checkSmsCode(password);
                    }
                }
            }
        });
        // Tapping the popup's background closes it and clears menuPop, so a later send builds a
        // new popup.
        menuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }

        });
        // ll_edit_info only supplies the window to attach to; at full-screen size, the START
        // gravity and zero offsets place the popup over the whole page.
        menuPop.showAtLocation(ll_edit_info, Gravity.START, 0, 0);

    }

    /**
     * 获取店铺信息及营业数据
     */
    private void getFirmMessage() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "firm_message");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        // The response is parsed as a single object into MyDataModel.DataBean before onSucceed
        // runs.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, MyDataModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<MyDataModel.DataBean>() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSucceed(String msg, String status, MyDataModel.DataBean responseInfo) {

                // Copies enchashmentPwd from the response into the shared App.userDataModel
                // account, so code reading that model sees the server's value.
                App.userDataModel.getAccount().setEnchashmentPwd(responseInfo.getAccount().getEnchashmentPwd());

                String systemMoney = responseInfo.getAccount().getSystemMoney();
                // systemMoney arrives as text; it is parsed and formatted before being kept as the
                // balance handed to the wallet screen.
                amountMoney = CommentUtil.doubleNumberFormat(Double.parseDouble(systemMoney));

                // The earnings list is read by position: index 0 fills the today row and index 1
                // the yesterday row, so the response needs at least two entries in that order.
                MyDataModel.DataBean.EarningsBean earningsBeanToday = responseInfo.getEarnings().get(0);
                String turnoverToday = CommentUtil.doubleNumberFormat(Double.valueOf(earningsBeanToday.getMoney()));
                tv_my_turnover_today.setText(turnoverToday);
                tv_my_order_today.setText(earningsBeanToday.getCount());
                // rise is a ratio scaled to percent: a rise of "0.25" becomes 25.0 before
                // formatting, and the view shows the formatted number followed by "%".
                String profitToday = CommentUtil.doubleNumberFormat(Double.valueOf(earningsBeanToday.getRise()) * 100);
                tv_my_profit_today.setText(profitToday + "%");


                MyDataModel.DataBean.EarningsBean earningsBeanYesterday = responseInfo.getEarnings().get(1);
                String Yesterday = CommentUtil.doubleNumberFormat(Double.valueOf(earningsBeanYesterday.getMoney()));
                tv_my_turnover_yesterday.setText(Yesterday);
                tv_my_order_yesterday.setText(earningsBeanYesterday.getCount());
                String profitYesterday = CommentUtil.doubleNumberFormat(Double.valueOf(earningsBeanYesterday.getRise()) * 100);
                tv_my_profit_yesterday.setText(profitYesterday + "%");


            }

            // On failure nothing changes: the rows and amountMoney keep their previous values.
            @Override
            public void onFailed(int requestCode, Response<String> response) {

            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }


    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Requests a code for the stored shop mobile. The entry popup opens only after the send
        // succeeds, so a failed send leaves the switch on and shows no popup.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "sms_code");
        map.put("mobile", SPUtil.getString("shop_mobile"));
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onSucceed(String msg, String status, String responseInfo) {
                CommentUtil.showSingleToast("验证码发送成功");
                // Prevents a second popup if a code is resent while one is still open.
                if (menuPop == null) {
                    initYuYinPop();
                }

            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {

            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }

    /**
     * 验证验证码是否正确
     */
    private void checkSmsCode(String smsCode) {
        // Sends the mobile and entered code to smscode_validation. Only a successful check moves
        // on to shopRest; on failure the popup stays open for another attempt.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "smscode_validation");
        map.put("mobile", SPUtil.getString("shop_mobile"));
        map.put("smsCode", smsCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onSucceed(String msg, String status, String responseInfo) {
                CommentUtil.showSingleToast("验证成功");
                shopRest();
            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {

            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }

    /**
     * 店铺休息
     */
    private void shopRest() {
        // Asks firm_rest to close the shop. Success stores "3" as the new status, turns the switch
        // off and closes the code popup; failure puts the switch back on to match the still-open
        // shop.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "firm_rest");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSucceed(String msg, String status, String responseInfo) {
                SPUtil.put("shop_status", "3");
                sv_state_enable.setOpened(false);
                tv_my_open_state.setText("休息中");
                // menuPop is already null if the user dismissed the popup before the reply
                // arrived, hence the null check.
                if (null != menuPop && menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {
                sv_state_enable.setOpened(true);
            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }

    /**
     * 店铺营业
     */
    private void shopOpen() {
        // Asks firm_work to reopen. Success stores "1" so onResume and the next tap see the shop
        // as open; failure turns the switch back off.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "firm_work");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSucceed(String msg, String status, String responseInfo) {
                SPUtil.put("shop_status", "1");
                sv_state_enable.setOpened(true);
                tv_my_open_state.setText("营业中");

            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {
                sv_state_enable.setOpened(false);
            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }

}
