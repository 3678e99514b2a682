/*
 * Lets a logged-in merchant change the login password. The confirm row checks that the old, new
 * and repeated fields are not empty, then posts all three, each passed through Md5Util.md5, with
 * the stored firmId. A successful change clears the stored session and profile values and sends
 * the user back to the login screen.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_my_change_pwd_old;
    private EditText et_my_change_pwd_new;
    private EditText et_my_change_pwd_new_confirm;
    private RelativeLayout rl_my_confirm;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("登录密码修改");
        et_my_change_pwd_old = findViewById(R.id.et_my_change_pwd_old);
        et_my_change_pwd_new = findViewById(R.id.et_my_change_pwd_new);
        et_my_change_pwd_new_confirm = findViewById(R.id.et_my_change_pwd_new_confirm);
        rl_my_confirm = findViewById(R.id.rl_my_confirm);
        rl_my_confirm.setOnClickListener(this);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        // Only the confirm row is registered with this listener.
        if(v.getId()==R.id.rl_my_confirm)
        {
            changePassword();
        }
    }

    private void changePassword() {
        String old = et_my_change_pwd_old.getText().toString().trim();
        // Fields are trimmed before this check, so input of only spaces is rejected the same as an
        // empty field.
        if(old.equals(""))
        {
            showToast("旧密码不能为空");
            return;
        }
        String new1 = et_my_change_pwd_new.getText().toString().trim();
        if(new1.equals(""))
        {
            showToast("新密码不能为空");
            return;
        }

        String new_confirm = et_my_change_pwd_new_confirm.getText().toString().trim();
        if(new_confirm.equals(""))
        {
            showToast("重复密码不能为空");
            return;
        }
        // All three values are hashed before sending, and the stored "firmId" picks the account.
        MyHttpRequest.getInstance().post(this, UrlInterface.updatePwd(SPUtil.getString("firmId"),Md5Util.md5(old),Md5Util.md5(new1),Md5Util.md5(new_confirm)), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                showToast("登录修改密码成功");
                // Stored keys are overwritten with empty strings rather than removed, and
                // App.userDataModel is set to null, so the next screen starts without the old
                // login.
                SPUtil.put("firmId","");
                SPUtil.put("token_id","");
                //清空本地保存的用户数据
                SPUtil.put("shop_face_img","");
                SPUtil.put("shop_mobile","");
                SPUtil.put("shop_name","");
                App.userDataModel = null;
                // LoginActivity is requested first, and only then is App.removeAllActivity called
                // on the open screens.
                startActivity(LoginActivity.class);
                App.removeAllActivity();

            }

            // On failure nothing is cleared and the form stays open.
            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
