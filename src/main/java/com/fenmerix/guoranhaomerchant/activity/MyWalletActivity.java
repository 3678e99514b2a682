/*
 * Shows the wallet balance passed in as the amountMoney extra and routes taps on the wallet's
 * entries to the withdrawal, history, account, password and statement screens. The balance string
 * is kept in a field so the withdrawal screen can be started with the same value. The screen
 * subscribes to the default EventBus in initView, unsubscribes in onDestroy, and closes itself
 * when another screen posts the finish_my_wallet_activity code.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.bt_wallet_tx)
    Button bt_wallet_tx;
    @BindView(R.id.tv_my_wallet_money)
    TextView tv_my_wallet_money;
    @BindView(R.id.rl_color_box)
    RelativeLayout rl_color_box;
    private String amountMoney;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setMyTitle("电子钱包");
        // The header background takes the app-wide main colour from App rather than a fixed colour
        // resource.
        rl_color_box.setBackgroundColor(getResources().getColor(App.getMainColor()));

        Intent intent = getIntent();
        amountMoney = intent.getStringExtra("amountMoney");
        // The amount is shown exactly as received, with the yuan sign in front; nothing is parsed
        // or formatted here.
        tv_my_wallet_money.setText("¥" + amountMoney);
    }

    @Override
    protected void initHttpData() {


    }

    @OnClick({R.id.bt_wallet_tx, R.id.ll_wallet_txjl, R.id.ll_wallet_yjjl, R.id.ll_wallet_txzh, R.id.ll_wallet_txmm, R.id.ll_wallet_lszd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_wallet_tx:
                Intent intent = new Intent(this, MyWalletCashActivity.class);
                // Forwards the same balance string; the withdrawal screen parses it and compares
                // it with 100.
                intent.putExtra("amountMoney", amountMoney);
                startActivity(intent);
                break;
            case R.id.ll_wallet_txjl:
                startActivity(CashHistoryActivity.class);
                break;
            case R.id.ll_wallet_yjjl:
                startActivity(ProfitMoneyHistoryActivity.class);
                break;
            case R.id.ll_wallet_txzh:
                startActivity(CashAccountActivity.class);
                break;
            case R.id.ll_wallet_txmm:
                // An empty stored withdrawal password means none has been set yet, so the user
                // goes to the set-password screen; otherwise to the change-password screen.
                if (TextUtils.isEmpty(App.userDataModel.getAccount().getEnchashmentPwd())) {    //说明第一次修改设置密码
                    startActivity(SetCashPwdActivity.class);
                } else {
                    startActivity(ChangeCashPwdActivity.class);
                }
                break;
            case R.id.ll_wallet_lszd:
                startActivity(WaterBillActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("finish_my_wallet_activity".equals(code)) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
