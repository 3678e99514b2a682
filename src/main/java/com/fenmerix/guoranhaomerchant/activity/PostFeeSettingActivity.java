/*
 * Lets the firm edit its shipping fee and the order amount at which that fee applies. On open it
 * fetches the current values for the stored "firmId" and fills the two inputs. Tapping save reads
 * both inputs and posts them back, then closes the screen once the save succeeds.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.StorePostageOneModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

/**
 * 邮费设置
 */

public class PostFeeSettingActivity extends BaseActivity {

    private TextView tv_save;
    private EditText et_money,et_used_money;
    /**
     * These hold the trimmed input text from the last save tap and are passed straight on to
     * setPostFee.
     */
    private String postCost,postCostThreshold;

    @Override
    protected void initView() {
        setMyTitle("运费设置");
        et_money=findViewById(R.id.et_money);
        et_used_money=findViewById(R.id.et_used_money);
        tv_save=findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent unchanged, and an empty field is sent as an empty string.
                postCost=et_money.getText().toString().trim();
                postCostThreshold=et_used_money.getText().toString().trim();

                // The threshold is passed first to match setPostFee's parameter order, which
                // forwards it before the cost to postCostSet.
                setPostFee(postCostThreshold,postCost);
            }
        });
    }

    @Override
    protected void initHttpData() {
        getPostFee();
    }

    private void getPostFee(){

        MyHttpRequest.getInstance().post(this, UrlInterface.postCostGet(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                // postCost fills et_money and maxCost fills et_used_money, the same input whose
                // text is later saved as the threshold.
                StorePostageOneModel storePostageOneModel=new Gson().fromJson(result,StorePostageOneModel.class);
                StorePostageOneModel.StorePostageDetailData storePostageDetailData=storePostageOneModel.getData();
                // Concatenating with "" turns the value into text whatever its type; a null
                // reference would appear as the text "null".
                et_money.setText(storePostageDetailData.getPostCost()+"");
                et_used_money.setText(storePostageDetailData.getMaxCost()+"");
            }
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

    private void setPostFee(String postCostThreshold,String postCost){
        MyHttpRequest.getInstance().post(this, UrlInterface.postCostSet(SPUtil.getString("firmId"),
                postCostThreshold, postCost), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                // On success the screen closes. On failure nothing happens and the screen stays
                // open, so the user can edit and save again.
                showToast("运费设置成功");
                finish();
            }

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
        return R.layout.activity_post_fee_setting;
    }
}
