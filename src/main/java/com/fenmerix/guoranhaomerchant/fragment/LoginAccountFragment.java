/*
 * Account-and-password login screen. The login button reads and trims both fields and passes them
 * to LoginUtil.accountLogin only when LoginUtil's phone and password checks pass; the second
 * button opens AskServiceActivity.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.AskServiceActivity;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;

public class LoginAccountFragment extends BaseFragment {
    @BindView(R.id.et_account_phone)
    EditText et_account_phone;
    @BindView(R.id.et_account_pwd)
    EditText et_account_pwd;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Clicks on both buttons are routed here; any other id falls through the switch with no
     * action.
     */
    @OnClick({R.id.bt_account_login, R.id.bt_account_apply_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_account_login://登录
                login();
                break;
            case R.id.bt_account_apply_service://商家申请
                startActivity(AskServiceActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phone = et_account_phone.getText().toString().trim();
        String password = et_account_pwd.getText().toString().trim();
        // The password is checked only if the phone check passes, since && stops at the first
        // false.
        if (LoginUtil.checkPhone(phone) && LoginUtil.checkPassword(password)) { //成功
            LoginUtil.accountLogin(getFragmentContext(), phone, password);
        }
    }


}
