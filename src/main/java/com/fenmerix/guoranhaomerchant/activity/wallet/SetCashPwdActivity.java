/*
 * Walks the user through entering a withdrawal password twice on a custom keypad, and sends the
 * hashed password to the server when both entries match. Keypad taps add to or remove from the
 * PayEditText. The done key and the field's own input-finished callback both check the text and
 * then call onFinishSetPwd. That method uses the time counter to store the first entry, clear the
 * field and prompt again, and then compare the second entry. On a match, setCashPwd's success
 * callback stores the hash locally, closes the screen and posts a refresh event; on a mismatch the
 * flow returns to the first step.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseWhiteActivity;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现密码二次确认，提现密码
 */

public class SetCashPwdActivity extends BaseWhiteActivity {

    /**
     * Key labels in keypad order, and the listener depends on these indices: 0–8 and 10 are
     * digits, 9 is backspace ("<<") and 11 is done. Reordering the array changes what each
     * position does.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditText;
    @BindView(R.id.Keyboard_pay)
    Keyboard keyboard;
    @BindView(R.id.tv_cash_tip)
    TextView tv_cash_tip;

    //当前第几次输入
    private int time = 1;
    //第一次输入的密码
    private StringBuffer password1;
    /**
     * Holds the second entry; it is read only in the comparison inside onFinishSetPwd.
     */
    private StringBuffer password2;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_cash_pwd;
    }


    @Override
    protected void initView() {
        setMyTitle("提现密码修改");
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Only digits pass this test: tapping "0" gives position 10, which is below 11 and
                // not 9, so it is appended.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) { //回退
                    payEditText.remove();
                } else if (position == 11) { //完成

                    // Applies the same empty and length checks as the input-finished listener
                    // below, so both paths reach onFinishSetPwd only with at least six characters.
                    String password = payEditText.getText();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                        return;
                    }
                    if (password.length() < 6) {
                        showToast("密码不能少于6位");
                        return;
                    }
                    onFinishSetPwd();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入6位提现密码");
                    return;
                }
                if (password.length() < 6) {
                    showToast("密码少于6位");
                    return;
                }
                onFinishSetPwd();
            }
        });
    }

    /**
     * Two-step flow keyed on time: step 1 copies the entry and asks again, and step 2 compares the
     * two entries. Only a mismatch resets time to 1; after a match, time stays 2 while the request
     * runs.
     */
    private void onFinishSetPwd() {
        if (time == 1) {
            password1 = new StringBuffer(payEditText.getText());
            // Clears the field before the step counter advances, so the second entry starts blank.
            clearPassword();
            tv_cash_tip.setText("再次输入6位数字");
            time++;
        } else {
            password2 = new StringBuffer(payEditText.getText());
            if (TextUtils.equals(password1.toString(), password2.toString())) {
                // password1 is set here because time can only be 2 after step 1 has assigned it.
                setCashPwd(password1.toString());
            } else {
                showToast("提现密码设置失败，请重新设置");
                clearPassword();
                tv_cash_tip.setText("输入6位数字");
                time = 1;
            }
        }
    }

    /**
     * Calls remove six times, once per digit of the six-digit password the prompts ask for.
     */
    private void clearPassword() {
        for (int i = 0; i < 6; i++) {
            payEditText.remove();
        }
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Sends the MD5 of the same password as both the new and the confirm value, for the firm id
     * taken from the logged-in user's data in App.
     */
    private void setCashPwd(final String password) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "update_enchashment_pwd2");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pwdNew", Md5Util.md5(password));
        map.put("pwdConfirm", Md5Util.md5(password));
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                showToast("提现密码设置成功");
                // Caches the same hash that was sent, under the key enchashment_pwd.
                SPUtil.put("enchashment_pwd", Md5Util.md5(password));
                removeActivity(SetCashPwdActivity.this);
                // Posted after the activity is removed, so subscribers listening for
                // refresh_my_fragment reload.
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
