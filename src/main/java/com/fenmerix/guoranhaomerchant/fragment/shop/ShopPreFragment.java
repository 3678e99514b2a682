/*
 * Shows a store preview page in a WebView and supplies it with the store id and website node taken
 * from the hosting ShopMenuEditActivity. When the fragment is visible, the page is loaded and a
 * bridge object named android is exposed to it. When the page calls previewAndroidPara,
 * sendInfoToJs serializes a ShopPreModel to JSON and passes it to the page's previewPara function
 * on the UI thread.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.ShopPreModel;
import com.fenmerix.guoranhaomerchant.utils.WebViewUtils;

public class ShopPreFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;

    private String StoreId="";
    private String websiteNode="";

    @Override
    protected void initHttpData() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_pre;
    }

    @Override
    protected void initView(View v) {
        setMyTitle("预览");

        // The host must be a ShopMenuEditActivity or this cast throws. The ids are copied before
        // any page load, so they are set when the page asks for them.
        ShopMenuEditActivity activity= (ShopMenuEditActivity) getActivity();
        StoreId=activity.StoreId;
        websiteNode=activity.websiteNode;

        // A page marked visible before its view existed is loaded here instead.
        if (getUserVisibleHint() && webview != null){
            webview.addJavascriptInterface(new JavaScriptinterface(), "android");
            WebViewUtils.getWebViewPage(webview, "https://h5.merchant.example/business/home.html");
        }

    }




    public void sendInfoToJs() {
        Context context = getFragmentContext();
        AppCompatActivity activity = (AppCompatActivity) context;

        // JavascriptInterface methods run on a WebView background thread, but WebView calls must
        // be made on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShopPreModel bean = new ShopPreModel(websiteNode, StoreId);
                String jsonString = JSONObject.toJSONString(bean);
                Logger.i("预览：" + jsonString);
                // The view may be gone by the time the Runnable runs.
                if (webview != null) {
                    // pass the JSON as an escaped JS string literal so quotes in the data cannot break the script
                    webview.loadUrl("javascript:previewPara(" + JSONObject.toJSONString(jsonString) + ")");
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initView has created the view, while webview is still null.
        // Each later visible call adds the bridge again and reloads the page.
        if (getUserVisibleHint() && webview != null){
            webview.addJavascriptInterface(new JavaScriptinterface(), "android");
            WebViewUtils.getWebViewPage(webview, "https://h5.merchant.example/business/home.html");

        }

    }

    public class JavaScriptinterface {
        /**
         * Only methods with this annotation are callable from the page's script.
         */
        @JavascriptInterface
        public void previewAndroidPara() {
            sendInfoToJs();
        }
    }
}
