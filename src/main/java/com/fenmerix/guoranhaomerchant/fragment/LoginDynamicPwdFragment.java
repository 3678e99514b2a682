/*
 * Phone-and-SMS-code login screen. Tapping tv_sms_code validates the phone and posts an sms_code
 * request, and only on success shows a toast and starts LoginUtil's countdown on that same view.
 * The login button validates phone and code before calling LoginUtil.dynamicLogin, and the third
 * button opens AskServiceActivity. The LoginUtil instance made in initView holds the countdown,
 * and onDestroy cancels it.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.AskServiceActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class LoginDynamicPwdFragment extends BaseFragment {
    @BindView(R.id.et_dynamic_phone)
    EditText et_dynamic_phone;
    @BindView(R.id.tv_sms_code)
    TextView tv_sms_code;
    @BindView(R.id.et_dymic_sms_code)
    EditText et_dymic_sms_code;
    @BindView(R.id.bt_dynamic_login)
    Button bt_dynamic_login;

    /**
     * Instance used only for the countdown; the phone and code checks and the login call go
     * through static LoginUtil methods.
     */
    private LoginUtil loginUtil;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login_dynamic_pwd;
    }

    @Override
    protected void initView(View view) {
        // Both colours come from the resource id that App.getMainColor returns, resolved through
        // this fragment's resources.
        tv_sms_code.setBackgroundColor(getResources().getColor(App.getMainColor()));
        bt_dynamic_login.setBackgroundColor(getResources().getColor(App.getMainColor()));
        hideTitleBar();
        loginUtil = new LoginUtil();
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.tv_sms_code, R.id.bt_dynamic_login, R.id.bt_dynamic_apply_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_code:
                sendSmsCode();
                break;
            case R.id.bt_dynamic_login:
                login();
                break;
            case R.id.bt_dynamic_apply_service://商家申请
                startActivity(AskServiceActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phone = et_dynamic_phone.getText().toString().trim();
        String smsCode = et_dymic_sms_code.getText().toString().trim();
        // The SMS code is checked only after the phone passes.
        if (LoginUtil.checkPhone(phone) && LoginUtil.checkSmsCode(smsCode)) { //成功
            LoginUtil.dynamicLogin(getFragmentContext(), phone, smsCode);
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        String phone = et_dynamic_phone.getText().toString().trim();
        // An invalid phone sends no request and starts no countdown.
        if (LoginUtil.checkPhone(phone)) { //成功
            HttpUtils httpUtils = new HttpUtils(getFragmentContext());
            Map<String, String> map = new HashMap<>();
            map.put("method", "sms_code");
            map.put("mobile", phone);
            httpUtils.request(map, new RequestCallback<String>() {
                @Override
                public void onStart(int what) {
                }

                @Override
                public void onSucceed(String result, String status, String message) {
                    CommentUtil.showSingleToast("获取验证码成功");
                    // The countdown starts only after the request succeeds, so a failed send
                    // starts none.
                    loginUtil.startDaoJiShi(tv_sms_code);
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

    @Override
    public void onDestroy() {
        // Stops the countdown that sendSmsCode may have started, before destruction is passed on
        // to the superclass.
        loginUtil.cancelDaojishi();
        super.onDestroy();
    }
}
