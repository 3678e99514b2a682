/*
 * Collects a six-digit withdrawal password twice on a custom keypad and, when both entries match,
 * sends its MD5 hash to the server for the stored firm. Key taps and the field's own finished
 * callback both lead to onFinishSetPwd. That method uses the time counter to tell the first entry
 * from the confirmation, and a mismatch wipes the field and restarts at the first entry. On
 * success the hash is cached locally and the screen closes.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

public class SetCashPwd1Activity extends BaseActivity {

    /**
     * Keypad labels by position: index 9 is the delete key and index 11 the finish key, which
     * onKeyClick treats specially; every other index, including 10 for zero, is appended as a
     * digit.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "<<", "0", "完成"};
    private Keyboard keyboard;
    private TextView tv_cash_tip;
    private PayEditText payEditText;
    private StringBuffer password1, password2;
    /**
     * Entry step: 1 while the first entry is awaited, 2 while the confirmation is awaited.
     */
    private int time = 1;

    @Override
    protected void initView() {
        setMyTitle("提现密码修改");
        payEditText = findViewById(R.id.PayEditText_pay);
        keyboard = findViewById(R.id.Keyboard_pay);
        tv_cash_tip = findViewById(R.id.tv_cash_tip);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                if ((position >= 11) || (position == 9)) {
                    if (position == 9) {
                        payEditText.remove();
                    } else if (position == 11) {
                        String text = payEditText.getText();
                        if (TextUtils.isEmpty(text)) {
                            showToast("请输入密码");
                        } else if (text.length() < 6) {
                            showToast("密码不能少于6位");
                        } else {
                            onFinishSetPwd();
                        }
                    }
                } else {
                    payEditText.add(value);
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String inputText) {
                if (TextUtils.isEmpty(inputText)) {
                    showToast("请输入6位提现密码");
                } else if (inputText.length() < 6) {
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


    //密码输入完毕后操作
    private void onFinishSetPwd() {
        if (time == 1) {
            // The first entry is copied out before clearPassword empties the field for the
            // confirmation.
            password1 = new StringBuffer(payEditText.getText());
            clearPassword();
            tv_cash_tip.setText("再次输入6位数字");
            time++;
        } else {
            password2 = new StringBuffer(payEditText.getText());
            // Example: a first entry of 123456 and a second of 123465 differ, so both are
            // discarded and time returns to 1, and the user must type both again.
            if (!TextUtils.equals(password1.toString(), password2.toString())) {
                showToast("提现密码设置失败，请重新设置");
                clearPassword();
                tv_cash_tip.setText("输入6位数字");
                time = 1;
            } else {
                setCashPwd(password1.toString());
            }
        }
    }

    private void clearPassword() {
        // Six removals empty the field, matching the six-digit length that the entry checks
        // require.
        for (int i = 0; i < 6; i++) {
            payEditText.remove();
        }
    }


    private void setCashPwd(String password) {
        String md5 = Md5Util.md5(password);
        // The same hash is passed for both password arguments, since the two entries were already
        // confirmed equal.
        MyHttpRequest.getInstance().post(this, UrlInterface.updateEnchashmentPwd(SPUtil.getString("firmId"), md5, md5),
                new RequestCallback() {
                    @Override
                    public void onStart(){}

                    @Override
                    public void onSucceed(String response) {
                        showToast("提现密码设置成功");
                        // The value cached locally is the hash, not the plain digits.
                        SPUtil.put("enchashment_pwd", md5);
                        removeActivity(SetCashPwd1Activity.this);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_cash_pwd1;
    }

}
