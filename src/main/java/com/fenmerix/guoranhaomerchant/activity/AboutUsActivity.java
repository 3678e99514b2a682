/*
 * Loads the about-us text from the server and shows it under a fixed screen title. The
 * BaseActivity hooks give the layout and look up the two text views, and initHttpData starts a
 * single POST whose success callback parses the JSON into both views.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.AboutUsModel;

public class AboutUsActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_content;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setMyTitle("关于我们");
        // tv_title and tv_content must be looked up here before the response arrives, because
        // onSucceed writes to them directly.
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void initHttpData() {
        getInfo();
    }
    private void getInfo()
    {
        MyHttpRequest.getInstance().post(this, UrlInterface.getAboutUs(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                AboutUsModel aboutUsModel = gson.fromJson(result, AboutUsModel.class);
                // Only the nested data object is used: its title goes to tv_title and its desc to
                // tv_content.
                AboutUsModel.DataBean data = aboutUsModel.getData();
                tv_title.setText(data.getTitle());
                tv_content.setText(data.getDesc());
            }

            // On failure nothing changes, so both views keep the text the layout gives them.
            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
