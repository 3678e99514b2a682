/*
 * Shows a phone-and-password login form and, on a successful response, opens the main screen.
 * initView wires both buttons to onClick, which either opens AskServiceActivity or calls login.
 * login runs only while isAgree is true, and that flag changes only through setAgree. On success
 * the parsed user data goes into App.userDataModel and is saved, then MainActivity starts and the
 * hosting activity is finished.
 */
package com.fenmerix.guoranhaomerchant.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.fenmerix.guoranhaomerchant.utils.Md5Util;

import java.lang.reflect.Type;

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_account_phone;
    private EditText et_account_pwd;
    private Button bt_account_apply_service;
    private Button bt_account_login;
    //是否同意隐私政策
    private boolean isAgree = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected void initView(View view) {
        et_account_phone = (EditText) view.findViewById(R.id.et_account_phone);
        et_account_pwd = (EditText) view.findViewById(R.id.et_account_pwd);
        bt_account_apply_service = (Button) view.findViewById(R.id.bt_account_apply_service);
        bt_account_login = (Button) view.findViewById(R.id.bt_account_login);

        bt_account_apply_service.setOnClickListener(this);
        bt_account_login.setOnClickListener(this);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_account_apply_service:
                startActivity(AskServiceActivity.class);
                break;
            case R.id.bt_account_login:
                // Checked on each tap: while the flag is false only the toast appears and no
                // request is sent.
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

    /**
     * 帐号登录
     */
    private void login() {
        String phone = et_account_phone.getText().toString().trim();
        // Both fields are trimmed before checking, so surrounding spaces never reach the checks or
        // the request; a failed check returns without sending anything.
        if (!CommentUtil.checkPhone(phone)) {
            return;
        }

        String pwd = et_account_pwd.getText().toString().trim();
        if (!CommentUtil.checkPassword(pwd)) {
            return;
        }

        // The password is passed through Md5Util.md5 before it is handed to UrlInterface.getLogin,
        // so the typed text itself is not sent.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getLogin(phone, Md5Util.md5(pwd)), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String data) {
                // The anonymous TypeToken subclass keeps the full generic type, which Gson needs
                // to build a UserDataModel for the data field rather than a plain map.
                Type type = new TypeToken<ResultsData<UserDataModel>>() {
                }.getType();
                ResultsData<UserDataModel> resultsData = new Gson().fromJson(data, type);
                // The parsed data replaces App.userDataModel before the save call and before
                // MainActivity starts.
                App.userDataModel = resultsData.getData();
                App.saveLoginSuccessedInfo();
                startActivity(MainActivity.class);
                // Finishing the host activity removes the login screen, so pressing back from
                // MainActivity does not return to it.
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
