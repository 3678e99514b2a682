/*
 * Merchant "my" tab screen: it shows the shop's cached profile and open or resting state, loads
 * the account balance and two days of earnings from the server, and sends taps on its rows to
 * other activities. The open/rest switch drives a chain of requests. When the stored status is
 * "1", sendSmsCode asks for a code, and its success builds a full-screen popup with a code field
 * and a custom keypad. A complete 6-digit entry goes to checkSmsCode, whose success calls
 * shopRest; that stores "3" and closes the popup. When the stored status is "3", shopOpen is
 * called directly and stores "1", and this "shop_status" value in SPUtil is the state that
 * onResume, the click handler and both status requests share.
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
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.OfflinePayActivity;
import com.fenmerix.guoranhaomerchant.activity.PostFeeSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.SettingToPwdActivity;
import com.fenmerix.guoranhaomerchant.activity.SystemSettingActivity;
import com.fenmerix.guoranhaomerchant.activity.business.BusinessDataActivity;
import com.fenmerix.guoranhaomerchant.activity.join_group.JoinGroupActivity;
import com.fenmerix.guoranhaomerchant.activity.red_envelope.RedEnvelopeActivity;
import com.fenmerix.guoranhaomerchant.activity.set_word.SetWordActivity;
import com.fenmerix.guoranhaomerchant.activity.store.StoreDetailActivity;
import com.fenmerix.guoranhaomerchant.activity.wallet.MyWalletActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.MyDataModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

/**
 * This class is the listener for the switch and every clickable row, so onClick dispatches on the
 * view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Labels for the 12 keypad keys in position order: positions 0–8 are digits 1–9, 9 is the
     * delete key, 10 is digit 0 and 11 is the finish key. The key handler in initYuYinPop relies
     * on these exact positions.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    private RelativeLayout ll_edit_info;
    private ImageView iv_shop_head;
    private TextView tv_shop_name;
    private TextView tv_shop_phone;
    private TextView tv_my_open_state;
    private SwitchView sv_state_enable;
    private LinearLayout ll_my_open_data;
    private TextView tv_my_turnover_today;
    private TextView tv_my_turnover_yesterday;
    private TextView tv_my_order_today;
    private TextView tv_my_order_yesterday;
    private TextView tv_my_profit_today;
    private TextView tv_my_profit_yesterday;
    private LinearLayout ll_offline_pay;
    private LinearLayout ll_my_wallet;
    private LinearLayout ll_red_envelope;
    private LinearLayout ll_set_word_activity;
    private LinearLayout ll_post_fee;
    private LinearLayout ll_join_group;
    private LinearLayout ll_my_pwd;
    private LinearLayout ll_my_system_setting;
    private LinearLayout ll_my_connect_customer;
    /**
     * menuPop is set back to null when the tap-to-close handler or shopRest dismisses it, and
     * sendSmsCode checks for that before building a new popup.
     */
    private View menuView;
    private PopupWindow menuPop;
    /**
     * Balance passed to the wallet screen. It holds "0.00" until getFirmMessage succeeds and
     * replaces it with the formatted system money.
     */
    private String amountMoney = "0.00";
    /**
     * The code field and keypad live inside the popup and are assigned only when initYuYinPop
     * runs, so they are null before the first successful code request.
     */
    private PayEditText payEditText;
    private Keyboard keyboard;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // Each cast must match the widget type in fragment_my: ll_edit_info is a RelativeLayout,
        // while the menu rows are LinearLayouts.
        ll_edit_info = (RelativeLayout) view.findViewById(R.id.ll_edit_info);
        iv_shop_head = (ImageView) view.findViewById(R.id.iv_shop_head);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        tv_my_open_state = (TextView) view.findViewById(R.id.tv_my_open_state);
        sv_state_enable = (SwitchView) view.findViewById(R.id.sv_state_enable);
        ll_my_open_data = (LinearLayout) view.findViewById(R.id.ll_my_open_data);
        tv_my_turnover_today = (TextView) view.findViewById(R.id.tv_my_turnover_today);
        tv_my_turnover_yesterday = (TextView) view.findViewById(R.id.tv_my_turnover_yesterday);
        tv_my_order_today = (TextView) view.findViewById(R.id.tv_my_order_today);
        tv_my_order_yesterday = (TextView) view.findViewById(R.id.tv_my_order_yesterday);
        tv_my_profit_today = (TextView) view.findViewById(R.id.tv_my_profit_today);
        tv_my_profit_yesterday = (TextView) view.findViewById(R.id.tv_my_profit_yesterday);
        ll_offline_pay = (LinearLayout) view.findViewById(R.id.ll_offline_pay);
        ll_my_wallet = (LinearLayout) view.findViewById(R.id.ll_my_wallet);
        ll_red_envelope = (LinearLayout) view.findViewById(R.id.ll_red_envelope);
        ll_set_word_activity = (LinearLayout) view.findViewById(R.id.ll_set_word_activity);
        ll_post_fee = (LinearLayout) view.findViewById(R.id.ll_post_fee);
        ll_join_group = (LinearLayout) view.findViewById(R.id.ll_join_group);
        ll_my_pwd = (LinearLayout) view.findViewById(R.id.ll_my_pwd);
        ll_my_system_setting = (LinearLayout) view.findViewById(R.id.ll_my_system_setting);
        ll_my_connect_customer = (LinearLayout) view.findViewById(R.id.ll_my_connect_customer);
        // A view registered here needs a matching case in onClick; otherwise it falls to default
        // and a tap does nothing.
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

    @Override
    protected void initHttpData() {
        // This request loads the balance and earnings, while onResume refreshes only the cached
        // profile fields.
        getFirmMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile fields are reread from SPUtil on each resume, so values stored by other
        // screens appear when the user returns.
        Glide.with(getFragmentContext()).load(SPUtil.getString("shop_face_img"))
                .placeholder(R.drawable.image_empty).into(iv_shop_head);
        tv_shop_name.setText(SPUtil.getString("shop_name"));
        tv_shop_phone.setText(SPUtil.getString("shop_mobile"));
        String shop_status = SPUtil.getString("shop_status");
        // Only "1" counts as open. Any other stored status, including the "3" written by shopRest,
        // shows the resting label.
        tv_my_open_state.setText("1".equals(shop_status)?"营业中":"休息中");
        sv_state_enable.setOpened(shop_status.equals("1"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_join_group:
                startActivity(JoinGroupActivity.class);
                break;
            case R.id.ll_edit_info:
                startActivity(StoreDetailActivity.class);
                break;
            case R.id.sv_state_enable:
                // The switch is reset to the stored status instead of keeping the state the tap
                // produced. It changes only after a server request succeeds and shopRest or
                // shopOpen updates it.
                String shopStatus = SPUtil.getString("shop_status");
                sv_state_enable.setOpened(shopStatus.equals("1"));
                // Closing an open shop needs SMS verification. This call only requests the code;
                // the status changes later, in the chain that ends in shopRest.
                if ("1".equals(shopStatus)) {
                    sendSmsCode();
                }
                // Reopening needs no code, so shopOpen is sent at once. Any status other than "1"
                // or "3" makes the tap do nothing beyond resetting the switch.
                if ("3".equals(shopStatus)) {
                    shopOpen();
                }
                break;
            case R.id.ll_my_open_data:
                Intent intent = new Intent(getActivity(), BusinessDataActivity.class);
                // The business data screen receives the extra "today" with the string value "10".
                intent.putExtra("today", "10");
                startActivity(intent);
                break;
            case R.id.ll_offline_pay:
                startActivity(OfflinePayActivity.class);
                break;
            case R.id.ll_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;
            case R.id.ll_my_wallet:
                // Because amountMoney starts at "0.00", the wallet opens even before
                // getFirmMessage has returned and shows that default.
                if (!TextUtils.isEmpty(amountMoney)) {
                    Intent intent1 = new Intent(getActivity(), MyWalletActivity.class);
                    intent1.putExtra("amountMoney", amountMoney);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_post_fee:
                startActivity(PostFeeSettingActivity.class);
                break;
            case R.id.ll_my_pwd:
                startActivity(SettingToPwdActivity.class);
                break;
            case R.id.ll_my_connect_customer:
                CommentUtil.callCustomTel(getActivity());
                break;
            case R.id.ll_my_system_setting:
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.ll_set_word_activity:
                startActivity(SetWordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the code entry popup; sendSmsCode calls it on success. Two paths can start
     * verification: the field's input-finished callback and the keypad's finish key. Both run the
     * same emptiness and 6-character checks before checkSmsCode.
     */
    private void initYuYinPop() {
        //实例化
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_confirm_shop_dialog2, null);
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the width and
        // height of the window.
        int height = -1;
        int width = -1;

        menuPop = new PopupWindow(menuView, width, height);//后两个参数是width和height-1-1
        // Being focusable lets the popup take key events. The back key can then dismiss it without
        // going through the handlers that null menuPop.
        menuPop.setFocusable(true);
        payEditText = menuView.findViewById(R.id.PayEditText_pay);
        keyboard = menuView.findViewById(R.id.Keyboard_pay);
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String inputPassword) {
                // Runs when the field reports its input complete. An empty code or one shorter
                // than 6 characters gets a toast, and no request is sent.
                if (TextUtils.isEmpty(inputPassword)) {
                    showToast("请输入6位验证码");
                    return;
                }
                if (inputPassword.length() < 6) {
                    showToast("验证码少于6位");
                    return;
                }
                checkSmsCode(inputPassword);
            }
        });

        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // With KEY, positions 0–8 and 10 append their digit; for example, position 10
                // appends "0". Position 9 ("<<") deletes the last character, and position 11 is
                // the finish key.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) {
                    payEditText.remove();
                } else if (position == 11) {
                    /*
                     * 点击完成按钮，验证并处理结果
                     */
                    String inputPassword = payEditText.getText();
                    // Same checks as the input-finished listener: with 4 digits entered, pressing
                    // the finish key only shows a toast.
                    if (TextUtils.isEmpty(inputPassword)) {
                        showToast("请输入验证码");
                        return;
                    }
                    if (inputPassword.length() < 6) {
                        showToast("验证码不能少于6位");
                        return;
                    }
                    checkSmsCode(inputPassword);
                }
            }
        });
        //dialog点击事件--关闭dialog
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the popup's root view closes it and clears menuPop, so the next
                // successful code request builds a fresh popup.
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }
        });
        // ll_edit_info only supplies the window to attach to; the popup is placed at the start
        // edge with no offset.
        menuPop.showAtLocation(ll_edit_info, Gravity.START, 0, 0);
    }

    private void getFirmMessage() {
        // Fetches server data for the firm stored under "firmId". On failure the callback does
        // nothing, so the previous values stay on screen.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.firmMessage(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String bean) {
                Gson gson = new Gson();
                MyDataModel myDataModel = gson.fromJson(bean, MyDataModel.class);
                MyDataModel.DataBean data = myDataModel.getData();
                // Copies the account's enchashmentPwd value into the app-wide App.userDataModel,
                // so other code reading that model sees the server's value.
                App.userDataModel.getAccount().setEnchashmentPwd(data.getAccount().getEnchashmentPwd());
                String systemMoney = data.getAccount().getSystemMoney();
                // parseDouble needs a numeric string; for example, "12.5" becomes 12.5 before
                // formatting. A null or non-numeric value throws inside this callback.
                amountMoney = CommentUtil.doubleNumberFormat(Double.parseDouble(systemMoney));
                // The earnings list is read by position: index 0 fills the today row and index 1
                // the yesterday row, so the response needs at least two entries.
                MyDataModel.DataBean.EarningsBean todayEarningsBean = data.getEarnings().get(0);
                //tv_my_turnover_today  tv_my_order_today  tv_my_profit_today
                tv_my_turnover_today.setText(CommentUtil.doubleNumberFormat(Double.valueOf(todayEarningsBean.getMoney())));
                tv_my_order_today.setText(todayEarningsBean.getCount());
                // rise is a fraction scaled to a percentage: a rise of "0.125" becomes 12.5, which
                // is formatted and followed by "%".
                tv_my_profit_today.setText(CommentUtil.doubleNumberFormat(Double.valueOf(todayEarningsBean.getRise()) * 100) + "%");
                MyDataModel.DataBean.EarningsBean yesterdayarningsBean = data.getEarnings().get(1);
                //tv_my_turnover_yesterday  tv_my_order_yesterday  tv_my_profit_yesterday
                tv_my_turnover_yesterday.setText(CommentUtil.doubleNumberFormat(Double.valueOf(yesterdayarningsBean.getMoney())));
                tv_my_order_yesterday.setText(yesterdayarningsBean.getCount());
                tv_my_profit_yesterday.setText(CommentUtil.doubleNumberFormat(Double.valueOf(yesterdayarningsBean.getRise()) * 100) + "%");
            }

            // On failure the fields are left untouched and amountMoney keeps its last value.
            @Override
            public void onFailed(String failedBean) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //发送验证码
    private void sendSmsCode() {
        // The code goes to the mobile number cached under "shop_mobile", the same number
        // checkSmsCode validates against.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getCheckCode(SPUtil.getString("shop_mobile")), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String bean) {
                showToast("验证码发送成功");
                // A new popup is built only when none is showing; shopRest and the outside-click
                // handler null it, and one dismissed by the back key is rebuilt as well.
                if (menuPop == null || !menuPop.isShowing()) {
                    initYuYinPop();
                }
            }

            @Override
            public void onFailed(String failedBean) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //验证验证码是否正确
    private void checkSmsCode(String smsCode) {
        // Validates the typed code against the same "shop_mobile" number. Only success moves on to
        // shopRest; a failed check leaves the popup open for another entry.
        MyHttpRequest.getInstance()
                .post(getActivity(), UrlInterface.smsCodeValidation(SPUtil.getString("shop_mobile"), smsCode),
                        new RequestCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSucceed(String bean) {
                                showToast("验证成功");
                                shopRest();
                            }

                            @Override
                            public void onFailed(String failedBean) {

                            }

                            @Override
                            public void onFinish() {
                            }
                        });
    }

    //休息
    private void shopRest() {
        // Rest request for the firm under "firmId". Its success stores "3", the value the switch
        // handler treats as able to reopen.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.firmRest(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String bean) {
                // The status is written to SPUtil before the views are updated, so onResume and
                // the next switch tap match the server's new state.
                SPUtil.put("shop_status", "3");
                MyFragment.this.sv_state_enable.setOpened(false);
                MyFragment.this.tv_my_open_state.setText("休息中");
                // The null check is needed because the user may have closed the popup by tapping
                // it, which nulls menuPop, while this request was in flight.
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }

            @Override
            public void onFailed(String failedBean) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //开店
    private void shopOpen() {
        // Reopen request. On success it stores "1", so the next switch tap takes the SMS path
        // again.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.firmWork(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String bean) {
                // Storing "1" here is what onResume reads to show the open label and the switch
                // turned on.
                SPUtil.put("shop_status", "1");
                MyFragment.this.sv_state_enable.setOpened(true);
                MyFragment.this.tv_my_open_state.setText("营业中");
            }

            @Override
            public void onFailed(String failedBean) {

            }

            @Override
            public void onFinish() {
            }
        });
    }


}
