/*
 * Shows either the user service agreement or the privacy policy, chosen by the "descType" extra.
 * For "2", the agreement text is fetched with a request and shown as plain text in a TextView. For
 * "3", the privacy page is loaded from a fixed address into a WebView, which replaces the TextView
 * on screen. For any other value, no title is set and nothing is loaded.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.SafetyDescModel;

/**
 * 用户服务协议 / 隐私政策
 */

public class SafetyDescActivity extends BaseActivity {

    private WebView wb;
    private TextView tv_content;

    /**
     * This default is replaced in initView by the intent extra.
     */
    private String descType="3";

    @Override
    protected void initView() {

        tv_content=findViewById(R.id.tv_content);
        wb=findViewById(R.id.wb);

        descType=getIntent().getStringExtra("descType");
        // The two branches use different sources: "2" comes from a server request, while "3" loads
        // a web page.
        if (descType.equals("2")){
            setMyTitle("用户服务协议");
            gssSafetyDesc();
        }else if (descType.equals("3")){
            setMyTitle("隐私政策");
            setWebView();

        }

    }

    @Override
    protected void initHttpData() {

    }

    //服务协议
    private void gssSafetyDesc(){
        // The request carries descType, which is always "2" on this path, together with a fixed
        // second argument of "2".
        MyHttpRequest.getInstance().post(this, UrlInterface.gssSafetyDesc(descType, "2"), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSucceed(String result) {

                // The reply's desc field is shown as plain text, with no HTML rendering.
                SafetyDescModel safetyDescModel=new Gson().fromJson(result,SafetyDescModel.class);
                SafetyDescModel.DataBean dataBean=safetyDescModel.getData();
                tv_content.setText(dataBean.getDesc());

            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    private void setWebView(){
        // Only this branch swaps which view is shown, so the agreement path keeps whatever
        // visibility the layout sets.
        wb.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
        // JavaScript is turned on so scripts on the loaded page can run.
        wb.getSettings().setJavaScriptEnabled(true);
        // The first three overrides only call super; only the link-handling override changes
        // behaviour.
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 网页结束标志
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 加载网页
             *
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below Android O, the link is loaded into this view by hand and true is returned.
                // On O and later, returning false lets the WebView load it itself. Either way,
                // links open inside this view.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The client is set before this load, so links followed from the first page are already
        // handled by the rule above.
        wb.loadUrl("https://api.shop.example/shop_privacy_desc02.html");
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_safety_desc;
    }
}
