/*
 * Password menu with two rows. The pay password row opens SetCashPwd0Activity, and the login
 * password row opens ChangePwdActivity. A status label shows whether a pay password value is
 * stored under "enchashment_pwd".
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.wallet.SetCashPwd0Activity;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

/**
 * 设置密码
 */

public class SettingToPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_to_pay,ll_to_login;
    private TextView tv_pay_pwd_status;

    @Override
    protected void initView() {
        setMyTitle("密码修改");
        ll_to_pay=findViewById(R.id.ll_to_pay);
        ll_to_login=findViewById(R.id.ll_to_login);
        tv_pay_pwd_status=findViewById(R.id.tv_pay_pwd_status);

        ll_to_pay.setOnClickListener(this);
        ll_to_login.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs in onResume rather than initView, so the label updates after returning
        // from the pay password screen. TextUtils.isEmpty is true for both null and "", so a
        // missing value shows "not set" and any stored value shows "change".
        if (TextUtils.isEmpty(SPUtil.getString("enchashment_pwd")))
            tv_pay_pwd_status.setText("未设置");
        else
            tv_pay_pwd_status.setText("修改");
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two rows have this listener attached, so no other view ids reach this switch.
        switch (v.getId()){

            case R.id.ll_to_pay:
                startActivity(SetCashPwd0Activity.class);
                break;
            case R.id.ll_to_login:
                startActivity(ChangePwdActivity.class);
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_setting_to_pwd;
    }
}
