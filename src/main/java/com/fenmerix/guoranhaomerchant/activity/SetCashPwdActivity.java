/*
 * Sets a withdrawal password that the user types twice on an on-screen keypad into a PIN field.
 * The keypad's done key and the field's input-finished listener both end in onFinishSetPwd, where
 * `time` tracks whether the first or the second entry is being taken. When both entries match, the
 * MD5 hash is sent, the screen closes and a refresh event is posted.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetCashPwdActivity extends BaseActivity {
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditText;
    @BindView(R.id.Keyboard_pay)
    Keyboard keyboard;
    // 自定义键盘显示字符
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    @BindView(R.id.tv_cash_tip)
    TextView tv_cash_tip;

    /**
     * Is 1 while the first entry is taken and 2 for the confirmation; a mismatch resets it to 1.
     */
    private int time = 1;//次数
    private StringBuffer password1;
    private StringBuffer password2;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_cash_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("设置提现密码");

        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Below 11 and not 9 covers indices 0 to 8 and 10, meaning every digit key,
                // including 0.
                if (position < 11 && position != 9) {//点击数字键
                    payEditText.add(value);
                } else if (position == 9) { // 点击退格键
                    payEditText.remove();
                } else if (position == 11) {// 点击完成
                    String password = payEditText.getText();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                    } else if (password.length() < 6) {
                        showToast("密码不能少于6位");
                    } else {
                        onFinishSetPwd();
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入6位提现密码");
                } else if (password.length() < 6) {
                    showToast("密码少于6位");
                } else {
                    onFinishSetPwd();
                }
            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    //完成设置密码流程
    private void onFinishSetPwd() {
        if (time == 1) {
            // The first entry is saved before the field is cleared, because clearPassword empties
            // the text that getText reads.
            password1 = new StringBuffer(payEditText.getText());
            clearPassword();
            tv_cash_tip.setText("请再次输入提现密码");
            time++;
        } else {
            password2 = new StringBuffer(payEditText.getText());
            // A mismatch throws away both entries and starts over from the first prompt.
            if (TextUtils.equals(password1.toString(), password2.toString())) {
                setCashPwd(password1.toString());
            } else { // 提现密码不相同
                showToast("提现密码设置失败，请重新设置");
                clearPassword();
                tv_cash_tip.setText("请输入提现密码");
                time = 1;
            }
        }
    }

    //清空输入密码
    private void clearPassword() {
        // Calls remove six times, which empties a field holding up to six characters.
        for (int i = 0; i < 6; i++) {
            payEditText.remove();
        }
    }

    // =============================   设置提现密码请求   ================================
    private void setCashPwd(String password) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map2 = new HashMap<>();
        map2.put("method", "set_withdraw_cash_pwd");
        map2.put("firmId", App.userDataModel.getFirmInfo().getId());
        // Both fields carry the same hash, since the two entries were already matched on the
        // device.
        map2.put("password", Md5Util.md5(password));
        map2.put("secPassword", Md5Util.md5(password));
        httpUtils.request(map2, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                showToast("提现密码设置成功");
                removeActivity(SetCashPwdActivity.this);
                // Posts the "refresh_my_fragment" event so that subscribers can reload state that
                // depends on the new password.
                EventBus.getDefault().post(new EventBusModel("refresh_my_fragment", ""));
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
