/*
 * Shows a web page whose address and title come from the intent extras "h5" and "name", and lets
 * that page ask for shop data. When the page's script calls previewAndroidPara on the object
 * registered as "android", a ShopPreModel is built from the logged-in firm's website node and id.
 * It is serialized with fastjson and passed back by calling the page's previewPara function.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.ShopPreModel;
import com.fenmerix.guoranhaomerchant.utils.WebViewUtils;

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

        // Registered before the page loads, so its scripts can find the "android" object from the
        // start.
        webview.addJavascriptInterface(new JavaScriptinterface(), "android");

        WebViewUtils.getWebViewPage(webview, H5URL, new WebChromeClient());
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * 传递id给js
     */
    public void sendInfoToJs(){

        ((AppCompatActivity)this).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs inside runOnUiThread because the bridge call can arrive on another thread,
                // and the WebView must be driven from the UI thread.
                ShopPreModel shopPreModel = new ShopPreModel(App.userDataModel.getFirmInfo().getWebsiteNode(), App.userDataModel.getFirmInfo().getId());

                String jsonString = JSONObject.toJSONString(shopPreModel);

                webview.loadUrl("javascript:previewPara('"+jsonString+"')");
            }
        });
    }

    public class JavaScriptinterface{

        @JavascriptInterface
        public void previewAndroidPara(){

            sendInfoToJs();
        }

    }
}
