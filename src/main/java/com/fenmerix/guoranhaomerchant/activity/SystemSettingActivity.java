/*
 * Settings screen that shows the app version and the size of the cache directory. It clears that
 * cache after a confirm dialog, opens the about and safety-description screens, and logs out.
 * Logout posts the stored token to the server. Only a successful reply blanks the stored session
 * keys, drops App.userDataModel, opens login and calls App.removeAllActivity. A failed logout
 * leaves the session and this screen unchanged.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.io.File;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_my_system_clear, ll_my_system_about, ll_safety;
    private TextView tv_my_system_clear, tv_my_system_version, tv_logout;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initView() {
        setMyTitle("系统设置");
        ll_my_system_clear = findViewById(R.id.ll_my_system_clear);
        ll_my_system_about = findViewById(R.id.ll_my_system_about);
        ll_safety = findViewById(R.id.ll_safety);
        tv_logout = findViewById(R.id.tv_logout);
        ll_my_system_clear.setOnClickListener(this);
        ll_my_system_about.setOnClickListener(this);
        ll_safety.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_my_system_version = findViewById(R.id.tv_my_system_version);
        tv_my_system_clear = findViewById(R.id.tv_my_system_clear);
        tv_my_system_version.setText(CommentUtil.getAppVersionName());
        // The size is computed once here from getCacheDir() and again after clearing; nothing else
        // refreshes this label.
        tv_my_system_clear.setText(CommentUtil.doubleNumberFormat(CommentUtil.getDirSize(getCacheDir().getAbsoluteFile()))+"M");
    }


    @Override
    protected void initHttpData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_system_clear:
                // The delete runs only inside the dialog's confirm listener, so dismissing the
                // dialog leaves the cache as it is.
                CommentUtil.showDialog(this, "确认清除缓存吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentUtil.deleteFile(new File(getCacheDir().getAbsolutePath()));
                        // The label is recomputed after deletion so it shows whatever remains in
                        // the cache directory.
                        tv_my_system_clear.setText(CommentUtil.doubleNumberFormat(CommentUtil.getDirSize(getCacheDir().getAbsoluteFile()))+"M");
                    }
                });
                break;
            case R.id.ll_my_system_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_safety:
                Intent intent = new Intent(this, SafetyDescActivity.class);
                // WelcomeActivity sends the same "3" from its second policy link;
                // SafetyDescActivity reads the value to pick which text to show.
                intent.putExtra("descType", "3");
                startActivity(intent);
                break;
            case R.id.tv_logout:
                requestExit();
                break;
        }

    }


    private void requestExit() {
        // The token sent is the one stored under "token_id", which login and auto-login keep in
        // SPUtil.
        MyHttpRequest.getInstance().post(this, UrlInterface.logout(SPUtil.getString("token_id")), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSucceed(String data) {
                // The keys are set to empty strings rather than removed. WelcomeActivity.startApp
                // checks token_id with TextUtils.isEmpty, so an empty value sends the next launch
                // to LoginActivity.
                SPUtil.put("firmId", "");
                SPUtil.put("token_id", "");
                SPUtil.put("shop_face_img", "");
                SPUtil.put("shop_mobile", "");
                SPUtil.put("shop_name", "");
                App.userDataModel = null;
                startActivity(LoginActivity.class);
                App.removeAllActivity();
            }

            // On failure nothing is cleared and no message is shown, so the user stays logged in
            // on this screen.
            @Override
            public void onFailed(String message) {
            }
        });
    }
}
