/*
 * Shows a payment QR code image for the firm whose id is stored under "firmId". The image is
 * fetched once when the screen opens and again each time the refresh text is tapped. Each fetch
 * posts a request, reads the data field of the JSON reply as an image URL and loads that URL into
 * the ImageView with Glide.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.lang.reflect.Type;

/**
 * 线下支付二维码
 */

public class OfflinePayActivity extends BaseActivity {

    private TextView tv_refresh;
    private ImageView iv_pay;

    @Override
    protected void initView() {
        setMyTitle("线下支付二维码");
        iv_pay = findViewById(R.id.iv_pay);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOfflinePay();
            }
        });
    }

    @Override
    protected void initHttpData() {
        // The first fetch runs here when the screen opens; the refresh listener reuses the same
        // method, so both paths behave identically.
        getOfflinePay();
    }

    private void getOfflinePay(){
        MyHttpRequest.getInstance().post(this, UrlInterface.getOfflinePaymentQr(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                // A TypeToken is needed because generic type arguments are erased at runtime;
                // without the full ResultsData<String> type, Gson could not bind the data field as
                // a String.
                Type type=new TypeToken<ResultsData<String>>(){}.getType();
                ResultsData resultsData=new Gson().fromJson(result,type);
                String urlStr= (String) resultsData.getData();
                // Glide.with(this) ties the load to this activity's lifecycle. If the URL cannot
                // be loaded, default_image is shown instead.
                Glide.with(OfflinePayActivity.this).load(urlStr).error(R.mipmap.default_image)
                        .into(iv_pay);
            }
            // Failures are ignored, so the previously loaded image stays on screen and the user
            // can tap refresh to retry.
            @Override
            public void onFailed(String errorMessage) {

            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_offline_pay;
    }
}
