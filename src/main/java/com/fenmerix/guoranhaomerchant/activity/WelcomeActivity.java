/*
 * Launch screen that decides where the app goes first. On a first run, or until the user agrees,
 * it shows a privacy panel with two policy links and agree/cancel buttons. Otherwise it waits 1000
 * ms and calls startApp. With no stored token, startApp opens LoginActivity; with a token,
 * autoLogin posts it and opens MainActivity whether the request succeeds or fails. Two more
 * requests fetch system constants, keeping feedback_method in SPUtil, and a theme type, which is
 * only logged.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.model.SysContstantModel;
import com.fenmerix.guoranhaomerchant.model.ThemeTypeModel;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.lang.reflect.Type;

public class WelcomeActivity extends BaseActivity {
    private LinearLayout ll_first;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        ll_first = findViewById(R.id.ll_first);
        // The default of true means a fresh install with nothing stored shows the panel. The flag
        // turns false only through the agree button.
        if (SPUtil.getBoolean("isFirstSafety", true)) {
            ll_first.setVisibility(View.VISIBLE);
            showPrivacyPolicy();
        } else {
            // A Handler built with no arguments posts to the looper of the calling thread, so
            // startApp runs on that thread one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startApp();
                }
            }, 1000);
        }
    }

    @Override
    protected void initHttpData() {
        getSystemContant();
        getThemeType();
    }

    private void startApp() {
        if (TextUtils.isEmpty(SPUtil.getString("token_id"))) {
            // The same flag is passed as value and mask, so only FORCE_NOT_FULLSCREEN is changed
            // before leaving the splash.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            startActivity(LoginActivity.class);
            removeActivity(this);
        } else {
            autoLogin();
        }
    }

    /**
     * Only wires the panel's four click listeners; making the panel visible is the caller's job.
     */
    private void showPrivacyPolicy() {
        findViewById(R.id.tv_policy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, SafetyDescActivity.class);
                // "2" for the first policy link, "3" for the second; SafetyDescActivity decides
                // which document each value means.
                intent.putExtra("descType", "2");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_policy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, SafetyDescActivity.class);
                intent.putExtra("descType", "3");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_can).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without agreeing, and the flag stays true, so the next
                // launch shows the panel again.
                finish();
                SPUtil.put("isFirstSafety", true);
            }
        });
        findViewById(R.id.btn_agg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before startApp, so later launches skip the panel and take
                // the delayed path in initView.
                SPUtil.put("isFirstSafety", false);
                startApp();
            }
        });
    }

    private void getSystemContant() {
        MyHttpRequest.getInstance().post(this, UrlInterface.getSystemContant(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSucceed(String data) {
                Gson gson = new Gson();
                SysContstantModel sysContstantModel = gson.fromJson(data, SysContstantModel.class);
                // Only data.feedback_method is kept, under the same key name, for other screens to
                // read from SPUtil.
                SPUtil.put("feedback_method", sysContstantModel.getData().getFeedback_method());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    void getThemeType() {
        MyHttpRequest.getInstance().post(this, UrlInterface.getThemeType(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSucceed(String data) {
                Gson gson = new Gson();
                ThemeTypeModel model = gson.fromJson(data, ThemeTypeModel.class);
                // The theme type is parsed and logged only; nothing is stored or applied here.
                Log.e("主题色值", model.getData().getType() + "");
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


    /**
     * Reached only from startApp when a non-empty token_id is stored.
     */
    private void autoLogin() {
        MyHttpRequest.getInstance().post(this, UrlInterface.autoLogin(SPUtil.getString("token_id")), new
                RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSucceed(String data) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build ResultsData<UserDataModel> rather than a raw map.
                        Type type = new TypeToken<ResultsData<UserDataModel>>() {
                        }.getType();
                        ResultsData<UserDataModel> resultsData = new Gson().fromJson(data, type);
                        // App.userDataModel is assigned before App.saveLoginSuccessedInfo is
                        // called.
                        App.userDataModel = resultsData.getData();
                        App.saveLoginSuccessedInfo();
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        startActivity(MainActivity.class);
                        removeActivity(WelcomeActivity.this);
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failed auto-login still opens MainActivity. The stored token is kept
                        // and App.userDataModel keeps whatever value it had.
                        startActivity(MainActivity.class);
                        removeActivity(WelcomeActivity.this);
                    }
                });

    }
}
