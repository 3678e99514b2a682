/*
 * Collects a six-digit withdrawal password on a custom keypad and submits the withdrawal for the
 * account and amount passed in the intent. Digit keys feed PayEditText, "<<" deletes, and "完成"
 * submits. PayEditText's own input-finished listener is a second way to submit. Both paths go
 * through requestCash, which the isRequesting flag keeps to one request at a time. On success it
 * broadcasts "refresh_my_fragment", opens CashDetailsActivity with the result data and closes
 * itself.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CashPwdResultModel;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入提现密码
 */
public class InputCashPwdActivity extends BaseActivity {

    PayEditText payEditText;
    Keyboard keyboard;
    /**
     * Twelve keys in grid order. onKeyClick relies on these positions: 9 is "<<", 10 is "0" and 11
     * is "完成", so reordering them changes the behaviour.
     */
    private static final String[] KEY = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"
    };
    private MyCashAccountModel selectedCashAccount;
    /**
     * True while a withdrawal request is in flight. It is cleared in onFailed and onFinish so the
     * user can submit again.
     */
    private boolean isRequesting;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_input_cash_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("提现密码");
        payEditText = findViewById(R.id.PayEditText_pay);//密码输入框
        keyboard = findViewById(R.id.Keyboard_pay);//自定义键盘
        // requestCash reads this account's card number and type, so the caller must supply it.
        selectedCashAccount = getIntent().getParcelableExtra("selectedCashAccount");
        final String money = getIntent().getStringExtra("money");
        keyboard.setKeyboardKeys(KEY);

        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 are the digit keys. Example: position 10 appends "0".
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                    return;
                }
                if (position == 9) {
                    payEditText.remove();
                    return;
                }
                if (position == 11) {
                    String payPassWord = payEditText.getText();
                    // Only entries shorter than six characters are rejected here; the same message
                    // covers empty input.
                    if (TextUtils.isEmpty(payPassWord)) {
                        showToast("请输入6位提现密码");
                        return;
                    } else if (payPassWord.length() < 6) {
                        showToast("请输入6位提现密码");
                        return;
                    } else {
                        //输入完成去执行提现
                        requestCash(payPassWord, money);
                    }
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwd) {
                // Second submission path, fired by PayEditText itself. It shows different toasts
                // from the keypad path but applies the same length rule.
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                } else if (pwd.length() < 6) {
                    showToast("密码不能少于6位");
                    return;
                } else {
                    requestCash(pwd, money);
                }
            }
        });
    }

    private void requestCash(String payPassWord, String money) {
        // Drops a second submission while one is pending, for example when "完成" is pressed while a
        // request started by the input-finished listener is still running.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // The password goes through Md5Util.md5 before it is sent, together with firmId, card
        // number, amount and account type.
        MyHttpRequest.getInstance().post(this,
                UrlInterface.withdrawCash(
                        SPUtil.getString("firmId"),
                        selectedCashAccount.getCardNo(),
                        money,
                        Md5Util.md5(payPassWord),
                        selectedCashAccount.getType()),
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        CashPwdResultModel cashPwdResultModel = new Gson().fromJson(result, CashPwdResultModel.class);
                        CashPwdResultModel.DataBean data = cashPwdResultModel.getData();
                        // Tells the "refresh_my_fragment" subscribers to reload before this screen
                        // goes away.
                        EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
                        Intent intent = new Intent(InputCashPwdActivity.this, CashDetailsActivity.class);
                        intent.putExtra("cashPwdResultModel", data);
                        startActivity(intent);
                        // This screen is closed only after the details screen has been started.
                        removeActivity(InputCashPwdActivity.this);
                    }

                    @Override
                    public void onFailed(String e) {
                        // Re-enables submission so a wrong password can be corrected and retried.
                        isRequesting = false;
                    }

                    @Override
                    public void onFinish() {
                        isRequesting = false;
                    }
                });
    }

    @Override
    protected void initHttpData() {
    }

}
