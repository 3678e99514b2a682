/*
 * Provides SMS-code login: the user requests a code for a phone number, waits out a 60-second
 * resend countdown, then logs in with phone and code once the privacy flag is set. onClick routes
 * the code link to sendSmsCode, and a successful send calls startDaoJiShi. A Timer thread then
 * decrements second once a second and posts each value to handler, which updates the link text and
 * re-enables the link at zero. A successful login stores the parsed user data in App, saves it,
 * opens MainActivity and finishes the host activity. onDestroy cancels the timer and clears queued
 * handler messages, so no tick reaches the views afterwards.
 */
package com.fenmerix.guoranhaomerchant.fragment.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.AskServiceActivity;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

public class LoginDynamicPwdFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_dynamic_phone;
    private EditText et_dymic_sms_code;
    private Button bt_dynamic_apply_service;
    private Button bt_dynamic_login;

    //是否同意隐私政策
    private boolean isAgree = false;

    /**
     * Created anew by each startDaoJiShi call; the handler and onDestroy cancel whichever instance
     * this field holds.
     */
    private Timer timer;

    //验证码倒计时时间
    private final int SMS_CODE_TIME = 60;
    /**
     * Remaining seconds, shared by the timer thread that decrements it and the handler that resets
     * it to SMS_CODE_TIME at zero.
     */
    private int second = SMS_CODE_TIME;
    private TextView tv_sms_code;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login_dynamic_pwd;
    }

    @Override
    protected void initView(View view) {
        et_dynamic_phone = (EditText) view.findViewById(R.id.et_dynamic_phone);
        et_dymic_sms_code = (EditText) view.findViewById(R.id.et_dymic_sms_code);
        tv_sms_code = (TextView) view.findViewById(R.id.tv_sms_code);
        bt_dynamic_apply_service = (Button) view.findViewById(R.id.bt_dynamic_apply_service);
        bt_dynamic_login = (Button) view.findViewById(R.id.bt_dynamic_login);

        tv_sms_code.setOnClickListener(this);
        bt_dynamic_apply_service.setOnClickListener(this);
        bt_dynamic_login.setOnClickListener(this);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code:
                // Requesting a code does not check isAgree; only the login button is gated.
                sendSmsCode();
                break;
            case R.id.bt_dynamic_apply_service:
                startActivity(AskServiceActivity.class);
                break;
            case R.id.bt_dynamic_login:
                if (!isAgree) {
                    showToast("同意相关隐私政策才可登录");
                    return;
                }
                login();
                break;
        }
    }
    /**
     * 是否同意隐私政策
     */
    public void setAgree(boolean agree) {
        this.isAgree = agree;
    }

    @Override
    public void onDestroy() {
        // Stays null until a code has been sent successfully, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message, so a tick queued just before cancel cannot
        // reach handleMessage after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 开始倒计时
     */
    public void startDaoJiShi() {
        // The link is disabled so taps cannot send another request mid-countdown. The label shows
        // the full 60 at once because the first tick comes only after a one-second delay.
        tv_sms_code.setEnabled(false);
        tv_sms_code.setText(second + "秒后重发");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it only passes the new value to
                // handler instead of touching the TextView. Starting from 60, the first tick sends
                // 59 and the sixtieth sends 0.
                Message msg = Message.obtain();
                msg.what = 0;
                second--;
                msg.obj = second;
                handler.sendMessage(msg);
            }
        }, 1000, 1000);
    }
    /**
     * Bound to the looper of the thread that constructs the fragment; view updates happen here
     * rather than in the TimerTask.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // This local shadows the field, which is reached below through
                    // LoginDynamicPwdFragment.this.
                    int second = (int) msg.obj;
                    tv_sms_code.setText(second + "秒后重发");
                    // At zero the timer stops and the field is reset to 60 for the next countdown.
                    // The link is re-enabled, and its retry label replaces the "0" text set just
                    // above.
                    if (second == 0) {
                        timer.cancel();
                        LoginDynamicPwdFragment.this.second = SMS_CODE_TIME;
                        tv_sms_code.setEnabled(true);
                        tv_sms_code.setText("重新获取");
                    }
                    break;
            }
        }
    };
    /**
     * 请求验证码
     */
    private void sendSmsCode() {
        String phone = et_dynamic_phone.getText().toString().trim();
        if (!CommentUtil.checkPhone(phone)) {
            return;
        }

        // Only a successful response starts the countdown; after a failure the link stays enabled
        // for another try.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getCheckCode(phone), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String data) {
                showToast("获取验证码成功");
                startDaoJiShi();
            }

            @Override
            public void onFailed(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 动态密码登录
     */
    private void login() {
        String phone = et_dynamic_phone.getText().toString().trim();
        if (!CommentUtil.checkPhone(phone)) {
            return;
        }

        String smCode = et_dymic_sms_code.getText().toString().trim();
        // The code is trimmed and checked, then sent as entered, with no hashing unlike the
        // account password.
        if (!CommentUtil.checkSmsCode(smCode)) {
            return;
        }

        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getDynamicLogin(phone, smCode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String data) {
                // The TypeToken keeps the generic type so Gson can build a UserDataModel for the
                // data field.
                Type type = new TypeToken<ResultsData<UserDataModel>>() {
                }.getType();
                ResultsData<UserDataModel> resultsData = new Gson().fromJson(data, type);
                // The user data is stored and saved before MainActivity opens; finishing the
                // activity removes the login screen from the back stack.
                App.userDataModel = resultsData.getData();
                App.saveLoginSuccessedInfo();
                startActivity(MainActivity.class);
                getActivity().finish();
            }

            @Override
            public void onFailed(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
