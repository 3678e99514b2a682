/*
 * Shows the result of a finished withdrawal from the CashPwdResultModel.DataBean passed in the
 * intent extra "cashPwdResultModel". It displays the amount in two places and the payout method
 * label followed by its target. Both the title-bar back button and the confirm row call
 * onCompleteClick. That method closes this screen and posts EventBus events asking the two wallet
 * screens to finish.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.CashPwdResultModel;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现详情页面
 */
public class CashDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_cash_detail_name)
    TextView tv_cash_detail_name;
    @BindView(R.id.tv_cash_money)
    TextView tv_cash_money;
    @BindView(R.id.rl_cash_detail_confirm)
    RelativeLayout rl_cash_detail_confirm;
    @BindView(R.id.tv_cash_title_money)
    TextView tv_cash_title_money;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_details;
    }

    @Override
    protected void initView() {
        setMyTitle("提现详情");
        // The back button is redirected so that leaving by back also closes the wallet screens,
        // not just this page.
        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteClick();
            }
        });
        // The extra and its firm withdrawal record must be present; they are dereferenced below
        // without a null check.
        CashPwdResultModel.DataBean cashPwdResultModel = getIntent().getParcelableExtra("cashPwdResultModel");
        // The amount is prefixed with ¥, so a money value of "100.00" displays as "¥100.00".
        tv_cash_title_money.setText("¥"+cashPwdResultModel.getFirmEnchashmentRcd().getMoney());
        // Only the codes "1", "2" and "3" set a label. Any other value leaves tv_cash_detail_name
        // with whatever text the layout gives it.
        switch (cashPwdResultModel.getFirmEnchashmentRcd().getMethod()){
            case "1"://支付宝
                tv_cash_detail_name.setText("支付宝 "+cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
            case "2"://微信
                tv_cash_detail_name.setText("微信 "+cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
            case "3"://银行卡
                tv_cash_detail_name.setText("银行卡 "+cashPwdResultModel.getFirmEnchashmentRcd().getTarget());
                break;
        }
        tv_cash_money.setText("¥"+cashPwdResultModel.getFirmEnchashmentRcd().getMoney());
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.rl_cash_detail_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cash_detail_confirm://完成
                onCompleteClick();
                break;
        }
    }

    /**
     * 退出页面  并关闭钱包详情页和钱包提现页
     */
    private void onCompleteClick() {
        // removeActivity comes from BaseActivity and closes this page.
        removeActivity(this);
        // These codes must exactly match the strings the wallet screens' subscribers compare
        // against, as refreshCashAccountList does in CashAccountActivity.
        EventBus.getDefault().post(new EventBusModel("finish_my_wallet_activity", ""));
        EventBus.getDefault().post(new EventBusModel("finish_my_wallet_cash_activity", ""));
    }
}
