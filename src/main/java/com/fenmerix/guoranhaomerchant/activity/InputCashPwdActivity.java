/*
 * Collects a withdrawal password from a custom on-screen keypad and submits a cash withdrawal for
 * the account and amount passed in by the launching screen. initView reads those two extras and
 * routes keypad presses into the PayEditText. Both the done key and the field's input-finished
 * callback run the same empty and length checks before calling requestCash. requestCash sends the
 * MD5 of the password with the account's card number and type. On success it broadcasts a refresh
 * event, opens the details screen with the parsed result and removes itself. The isRequesting flag
 * drops further submissions until the request finishes.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.model.CashPwdResultModel;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputCashPwdActivity extends BaseActivity {

    /**
     * The keypad listener branches on array positions, not labels: index 9 is delete, 10 is zero
     * and 11 is done, so reordering these entries changes what each key does.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    @BindView(R.id.PayEditText_pay)
    PayEditText payEditText;
    @BindView(R.id.Keyboard_pay)
    Keyboard keyboard;
    private MyCashAccountModel selectedCashAccount;
    /**
     * Set before a request is sent and cleared in onFinish; while it is true, requestCash returns
     * without sending anything.
     */
    private boolean isRequesting;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_input_cash_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("提现密码");
        // requestCash reads the card number and type from this account, so it must be present
        // before any submit.
        selectedCashAccount = getIntent().getParcelableExtra("selectedCashAccount");
        final String money = getIntent().getStringExtra("money");
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 append their label, so tapping position 10 adds "0" to the
                // field.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) {
                    payEditText.remove();
                } else if (position == 11) {
                    String password = payEditText.getText();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                    } else if (password.length() < 6) {
                        showToast("密码不能少于6位");
                    } else {
                        requestCash(password, money);
                    }
                }
            }
        });
        // This path applies the same checks as the done key, so both can fire for one entry; the
        // isRequesting guard keeps that to a single request at a time.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (password.length() < 6) {
                    showToast("密码不能少于6位");
                } else {
                    requestCash(password, money);
                }
            }
        });
    }

    private void requestCash(String password, String money) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "withdraw_cash");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("cardNo", selectedCashAccount.getCardNo());
        map.put("money", money);
        // Only the MD5 hash of the entered digits goes into the request, never the digits
        // themselves.
        map.put("withdrawCashPwd", Md5Util.md5(password));
        map.put("type", selectedCashAccount.getType());
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, CashPwdResultModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<CashPwdResultModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String responseCode, CashPwdResultModel.DataBean dataBean) {
                // Subscribers listening for the "refresh_my_fragment" tag get the signal to reload
                // after a successful withdrawal.
                EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
                Intent intent = new Intent(InputCashPwdActivity.this, CashDetailsActivity.class);
                intent.putExtra("cashPwdResultModel", dataBean);
                startActivity(intent);
                removeActivity(InputCashPwdActivity.this);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Nothing resets the flag in onSucceed or onFailed, so clearing it here is what
                // allows another submit once the request ends.
                isRequesting = false;
            }
        });
    }

    @Override
    protected void initHttpData() {

    }
}
