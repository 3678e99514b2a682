/*
 * Shows one word-collection exchange record, identified by the id passed in the launching intent,
 * and lets the merchant call the customer or confirm the pickup. initHttpData reads exchangeRcdId
 * and requests the details. On success, showDetails fills the customer, goods, firm pickup-time
 * and record-time fields, stores callPhone, and uses the record status to choose the title and
 * whether the confirm button shows. Confirming posts the same id. Success returns RESULT_OK and
 * finishes, and the list screen then reloads on its request code.
 */
package com.fenmerix.guoranhaomerchant.activity.set_word;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.SetWordDetailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

public class SetWordDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_name;
    private ImageView iv_call_phone;
    private ImageView iv_goods_logo;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TextView tv_business_time;
    private TextView tv_create_time;
    private TextView tv_valid_period;
    private TextView tv_self_pick;
    /**
     * Set in initHttpData and used by both the details and the confirm request.
     */
    private String exchangeRcdId;//集字兑换订单主键
    /**
     * Stays null until the details response arrives. onClick checks it before dialing.
     */
    private String callPhone;
    /**
     * These four beans hold the sections of the most recent details response.
     */
    private SetWordDetailModel.DataBean.GoodsInfoBean goodsInfoBean;
    private SetWordDetailModel.DataBean.NewExchangeRcdDetailBean rcdDetailBean;
    private SetWordDetailModel.DataBean.FirmInfoBean firmInfoBean;
    private SetWordDetailModel.DataBean.CuserInfoBean cuserInfoBean;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_word_details;
    }

    @Override
    protected void initView() {
        tv_name = findViewById(R.id.tv_name);
        iv_call_phone = findViewById(R.id.iv_call_phone);
        iv_goods_logo = findViewById(R.id.iv_goods_logo);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_business_time = findViewById(R.id.tv_business_time);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_valid_period = findViewById(R.id.tv_valid_period);
        tv_self_pick = findViewById(R.id.tv_self_pick);

        iv_call_phone.setOnClickListener(this);
        tv_self_pick.setOnClickListener(this);
    }

    @Override
    protected void initHttpData() {
        // The key must match the extra SetWordActivity puts when opening this screen.
        exchangeRcdId = getIntent().getStringExtra("exchangeRcdId");
        orderDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call_phone://拨打电话
                // TextUtils.isEmpty is true for both null and "", so tapping before the details
                // load, or with no mobile, shows the toast instead of dialing.
                if (!TextUtils.isEmpty(callPhone)) {
                    CommentUtil.callPhoneTel(this, callPhone);
                } else {
                    showToast("当前暂无联系电话");
                }
                break;
            case R.id.tv_self_pick://确认提货
                onConfirmClicked();
                break;
        }
    }

    /**
     * Copies the response sections into fields, then fills the views.
     */
    private void showDetails(SetWordDetailModel.DataBean data) {
        goodsInfoBean = data.getGoodsInfo();
        rcdDetailBean = data.getNewExchangeRcdDetail();
        firmInfoBean = data.getFirmInfo();
        cuserInfoBean = data.getCuserInfo();
        String petName = cuserInfoBean.getPetName();
        // Shows "--" when the customer's pet name is null or empty.
        tv_name.setText(TextUtils.isEmpty(petName) ? "--" : petName);
        callPhone = cuserInfoBean.getMobile();
        // The placeholder image shows while the goods logo loads.
        Glide.with(this).load(goodsInfoBean.getGoodsLogo()).placeholder(R.drawable.image_empty).into(iv_goods_logo);
        tv_goods_name.setText(goodsInfoBean.getGoodsName());
        tv_business_time.setText(firmInfoBean.getPickUpTime());
        tv_create_time.setText(rcdDetailBean.getCreateTime());
        // Joins the pickup start and end times with 至 between them.
        tv_valid_period.setText(rcdDetailBean.getPickUpStatTime() + "至" + rcdDetailBean.getPickUpEndTime());
        // Only status 1 shows the confirm button, and it carries the pickup code in its label.
        // Statuses 0, 2, -1 and 3 hide it. Any other status leaves both the title and the button
        // as they were.
        if (rcdDetailBean.getStatus() == 0) {//0:新建
            setMyTitle("新建");
            tv_self_pick.setVisibility(View.GONE);
        } else if (rcdDetailBean.getStatus() == 1) {//1:待提货
            setMyTitle("待提货");
            tv_self_pick.setVisibility(View.VISIBLE);
            tv_self_pick.setText("确认提货(" + rcdDetailBean.getPickUpCode() + ")");
        } else if (rcdDetailBean.getStatus() == 2) {//2:已提货
            setMyTitle("已提货");
            tv_self_pick.setVisibility(View.GONE);
        } else if (rcdDetailBean.getStatus() == -1) {//-1:拒绝
            setMyTitle("拒绝");
            tv_self_pick.setVisibility(View.GONE);
        } else if (rcdDetailBean.getStatus() == 3) {//3:自提超时
            setMyTitle("自提超时");
            tv_self_pick.setVisibility(View.GONE);
        }
    }

    /**
     * 订单详情
     */
    private void orderDetails() {
        // Fetches the record by exchangeRcdId and passes the parsed data section to showDetails. A
        // failure leaves the screen unfilled.
        MyHttpRequest.getInstance().post(this, UrlInterface.newExchangeRcdetails(exchangeRcdId), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String data) {
                SetWordDetailModel model = new Gson().fromJson(data, SetWordDetailModel.class);
                SetWordDetailModel.DataBean dataBean = model.getData();
                showDetails(dataBean);
            }

            @Override
            public void onFailed(String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 确认提货
     */
    private void onConfirmClicked() {
        // Posts the confirm for this screen's record. A failure does nothing, so the screen stays
        // open.
        MyHttpRequest.getInstance().post(this, UrlInterface.newExchangeRcdConfirm(exchangeRcdId), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String data) {
                showToast("提货成功");
                // SetWordActivity reloads on request code 2021 alone, so the result code and the
                // intent's target class do not change what the list does.
                setResult(RESULT_OK, new Intent(SetWordDetailsActivity.this, SetWordActivity.class));
                finish();
            }

            @Override
            public void onFailed(String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
