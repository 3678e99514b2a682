/*
 * First step of changing the withdrawal password: it verifies the phone stored under "shop_mobile"
 * by SMS. Tapping the send button requests a code and, on success, starts a 60-second countdown. A
 * Timer thread decrements the shared second counter and posts each value to the handler, which
 * updates the button on the main thread and resets everything at zero. Once exactly six characters
 * are typed, the code is checked with the server; on success the flow moves to SetCashPwd1Activity
 * and this screen finishes.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置提现密码
 */
public class SetCashPwd0Activity extends BaseActivity {

    private String phone;
    private TextView tv_phone;
    private EditText et_phone_code;//输入短信验证码
    private TextView tv_send_sms;
    private final int SMS_CODE_TIME = 60;
    /**
     * Decremented on the Timer thread; reset to SMS_CODE_TIME by the handler at zero or by
     * startDaoJiShi on a restart.
     */
    private int second = SMS_CODE_TIME;
    private Timer timer;
    /**
     * The handler is created with this activity, so handleMessage runs on the main thread and may
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Reads the value carried in the message, not the field, which the timer may
                // already have changed.
                int second = (Integer) msg.obj;
                tv_send_sms.setText(second + "秒后重发");
                // Starting from 60, the first tick one second in shows 59; the sixtieth tick
                // reaches 0, cancels the timer, resets the counter and re-enables the button.
                if (second == 0) {
                    timer.cancel();
                    SetCashPwd0Activity.this.second = SMS_CODE_TIME;
                    tv_send_sms.setEnabled(true);
                    tv_send_sms.setText("重新获取");
                }
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_cash_pwd0;
    }

    @Override
    protected void initView() {
        setMyTitle("提现密码修改");
        //手机号码
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        //短信验证码
        et_phone_code = (EditText) findViewById(R.id.et_phone_code);
        //发送短信验证码
        tv_send_sms = (TextView) findViewById(R.id.tv_send_sms);

        //编辑框输入完成，检验短信验证码是否合法
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires each time the text is exactly six characters long, so deleting and
                // retyping a character sends another check.
                if (s.toString().length() == 6) {
                    //验证短信验证码是否正确
                    String smsCode = s.toString();
                    checkSmsCode(smsCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //发送验证码
        tv_send_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });

        phone = SPUtil.getString("shop_mobile");
        tv_phone.setText(phone);

    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing queued messages keeps late ticks from reaching views
        // after the screen is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Disables the button, then cancels any running timer and drops its queued ticks so a restart
     * always counts down from 60.
     */
    public void startDaoJiShi() {
        tv_send_sms.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            handler.removeMessages(0);
            second = SMS_CODE_TIME;
        }
        tv_send_sms.setText(second + "秒后重发");
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms until the handler cancels the
        // timer at zero.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                --second;
                message.obj = second;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    /**************************************** 短信验证码验证 ****************************************/


    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        // The countdown starts only after the server reports success, so a failed send leaves the
        // button enabled.
        MyHttpRequest.getInstance().post(this, UrlInterface.getCheckCode(phone), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                showToast("验证码发送成功");
                startDaoJiShi();
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 短信验证码验证
     */
    private void checkSmsCode(String smsCode) {
        MyHttpRequest.getInstance().post(this, UrlInterface.smsCodeValidation(SPUtil.getString("shop_mobile"), smsCode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                showToast("验证成功");
                // finish removes this step, so going back from SetCashPwd1Activity does not return
                // to SMS entry.
                startActivity(SetCashPwd1Activity.class);
                finish();
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
