/*
 * Shows the result of a finished withdrawal from a CashPwdResultModel.DataBean passed as the
 * "cashPwdResultModel" parcelable extra. It displays the amount in both the title and the body,
 * and a method label followed by the target. The Done button finishes the screen. onDestroy then
 * posts "finish_my_wallet_activity" and "finish_my_wallet_cash_activity" so that subscribers
 * listening for those codes can close.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.view.View;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.CashPwdResultModel;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;

public class CashDetailsActivity extends BaseActivity {
    TextView tv_cash_detail_confirm;//完成
    TextView tv_cash_detail_name;//提现方式
    TextView tv_cash_money;//提现金额
    TextView tv_cash_title_money;//在顶部标题上的为金额

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_details;
    }

    @Override
    protected void initView() {
        setMyTitle("提现详情");

        tv_cash_detail_confirm = (TextView) findViewById(R.id.tv_cash_detail_confirm);
        tv_cash_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashDetailsActivity.this.finish();
            }
        });//提现确认
        tv_cash_detail_name = (TextView) findViewById(R.id.tv_cash_detail_name);
        tv_cash_money = (TextView) findViewById(R.id.tv_cash_money);
        tv_cash_title_money = (TextView) findViewById(R.id.tv_cash_title_money);
        // initView assumes the caller put this extra; its withdrawal record is read directly for
        // every field below.
        CashPwdResultModel.DataBean cashPwdResultModel = getIntent().getParcelableExtra("cashPwdResultModel");

        tv_cash_title_money.setText("¥" + cashPwdResultModel.getFirmEnchashmentRcd().getMoney());
        // Methods "1", "2" and "3" use the same order as the account types on the add screen:
        // Alipay, WeChat and bank card. Any other value leaves the label unset, and a null method
        // throws NullPointerException in the string switch.
        switch (cashPwdResultModel.getFirmEnchashmentRcd().getMethod()) {
            case "1":
                tv_cash_detail_name.setText("支付宝 " + cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
            case "2":
                tv_cash_detail_name.setText("微信 " + cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
            case "3":
                tv_cash_detail_name.setText("银行卡 " + cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
        }
        tv_cash_money.setText("¥" + cashPwdResultModel.getFirmEnchashmentRcd().getMoney());
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // These events are posted on every destroy, including a system back press, not only after
        // the Done button.
        EventBus.getDefault().post(new EventBusModel("finish_my_wallet_activity", ""));
        EventBus.getDefault().post(new EventBusModel("finish_my_wallet_cash_activity", ""));
    }
}
