/*
 * Changes the merchant's withdrawal password. ButterKnife binds the three password fields and
 * sends confirm taps to onViewClicked, which calls changePassword. That method reads the old, new
 * and confirm values in order, stopping at the first empty one with a toast. It MD5-hashes all
 * three and posts them with the firm id and a method name through HttpUtils. On success it shows a
 * toast and removes this activity; the start, failure and finish callbacks do nothing here.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class ChangeCashPwdActivity extends BaseActivity {

    @BindView(R.id.et_my_change_pwd_old)EditText et_my_change_pwd_old;
    @BindView(R.id.et_my_change_pwd_new)EditText et_my_change_pwd_new;
    @BindView(R.id.et_my_change_pwd_new_confirm)EditText et_my_change_pwd_new_confirm;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_change_cash_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("提现密码修改");
    }

    /**
     * The screen needs no data on open, so nothing is requested here.
     */
    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.rl_my_confirm})
    public void onViewClicked(View view) {
        // Only the confirm row is routed here, so any other id falls through untouched.
        switch (view.getId()) {
            case R.id.rl_my_confirm://确认
                changePassword();
                break;
        }
    }

    //修改密码
    private void changePassword(){
        // Trimming makes a whitespace-only entry count as empty, so "  " triggers the old-password
        // prompt.
        String pwd_old=et_my_change_pwd_old.getText().toString().trim();
        if (pwd_old.equals("")){
            showToast("请输入旧密码");
            return;
        }
        String pwd_new=et_my_change_pwd_new.getText().toString().trim();
        if (pwd_new.equals("")){
            showToast("请输入新密码");
            return;
        }
        String pwd_new_confirm=et_my_change_pwd_new_confirm.getText().toString().trim();
        if (pwd_new_confirm.equals("")){
            showToast("请确认新密码");
            return;
        }
        // The new and confirm values are not compared locally; both are hashed and sent as
        // separate parameters.
        HttpUtils httpUtils=new HttpUtils(this);
        Map<String,String>map=new HashMap<>();
        map.put("method", "update_enchashment_pwd");
        // Requires App.userDataModel with its firm info to be loaded before this screen is used,
        // or this line throws.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        // Each password goes into the map only as its Md5Util hash, never as the typed text.
        map.put("pwdOld", Md5Util.md5(pwd_old));
        map.put("pwdNew",Md5Util.md5(pwd_new));
        map.put("pwdConfirm",Md5Util.md5(pwd_new_confirm));
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                showToast("提现密码修改成功");
                removeActivity(ChangeCashPwdActivity.this);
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
