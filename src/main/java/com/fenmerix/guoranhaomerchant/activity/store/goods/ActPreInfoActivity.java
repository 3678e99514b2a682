/*
 * Shows a web preview page in a WebView and supplies it with the current firm's data when the page
 * asks for it. initView reads the page URL and the title from the launching intent. It registers a
 * bridge object under the name "android" and then loads the page. When the page script calls
 * android.previewAndroidPara(), sendInfoToJs replies by calling the page's previewPara function
 * with a JSON string.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.appcompat.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.ShopPreModel;
import com.fenmerix.guoranhaomerchant.utils.WebViewUtils;

/**
 * 预览界面
 */
public class ActPreInfoActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_act_pre_info;
    }

    @Override
    protected void initView() {
        String H5URL = getIntent().getStringExtra("h5");
        String NAME = getIntent().getStringExtra("name");
        setMyTitle(NAME);
        webview.addJavascriptInterface(new JavaScriptinterface(), "android");
        WebViewUtils.getWebViewPage(webview, H5URL);
    }

    public class JavaScriptinterface {
        @JavascriptInterface
        public void previewAndroidPara() {
            sendInfoToJs();
        }
    }

    /**
     * 调用js方法previewPara
     */
    public void sendInfoToJs() {
        AppCompatActivity appCompatActivity=(AppCompatActivity)this;
        // WebView.loadUrl must run on the UI thread, so the reply to the bridge call is posted
        // there.
        appCompatActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payload is built from the website node and id of the firm held in
                // App.userDataModel, so the firm info has to be loaded before the page asks for
                // it.
                ShopPreModel jsDataModel = new ShopPreModel(App.userDataModel.getFirmInfo().getWebsiteNode(),App.userDataModel.getFirmInfo().getId());
                String jsonString = JSONObject.toJSONString(jsDataModel);
                webview.loadUrl("javascript:previewPara('" + jsonString + "')");
            }
        });
    }
    @Override
    protected void initHttpData() {

    }
}
