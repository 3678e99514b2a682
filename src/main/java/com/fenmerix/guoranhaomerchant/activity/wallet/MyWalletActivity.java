/*
 * Wallet home screen: shows the balance passed in as "amountMoney" and routes each row or button
 * to one wallet screen. The balance is the intent string as given and is not reloaded here. It
 * registers with EventBus in initView and unregisters in onDestroy. While registered, a
 * "finish_my_wallet_activity" event closes it.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_my_wallet_money;

    private Button bt_wallet_tx;
    private LinearLayout ll_wallet_txjl;
    private LinearLayout ll_wallet_yjjl;
    private LinearLayout ll_wallet_txzh;
    private LinearLayout ll_wallet_txmm;
    private LinearLayout ll_wallet_lszd;
    /**
     * Kept as the raw intent string, displayed as is and forwarded unchanged to the withdrawal
     * screen.
     */
    private String amountMoney;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; without that, EventBus would keep delivering
        // events to this destroyed activity.
        EventBus.getDefault().register(this);
        hideTitleBar();
        iv_back = findViewById(R.id.iv_close);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_my_wallet_money = findViewById(R.id.tv_my_wallet_money);
        bt_wallet_tx = findViewById(R.id.bt_wallet_tx);
        bt_wallet_tx.setOnClickListener(this);
        ll_wallet_txjl = findViewById(R.id.ll_wallet_txjl);
        ll_wallet_txjl.setOnClickListener(this);
        ll_wallet_yjjl = findViewById(R.id.ll_wallet_yjjl);
        ll_wallet_yjjl.setOnClickListener(this);
        ll_wallet_txzh = findViewById(R.id.ll_wallet_txzh);
        ll_wallet_txzh.setOnClickListener(this);
        ll_wallet_txmm = findViewById(R.id.ll_wallet_txmm);
        ll_wallet_txmm.setOnClickListener(this);
        ll_wallet_lszd = findViewById(R.id.ll_wallet_lszd);
        ll_wallet_lszd.setOnClickListener(this);
        amountMoney = getIntent().getStringExtra("amountMoney");
        tv_my_wallet_money.setText(amountMoney);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no event reaches a half-destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.bt_wallet_tx:
                //提现
                Intent intent = new Intent(this, MyWalletCashActivity.class);
                // The withdrawal screen gets the same balance string this screen received.
                intent.putExtra("amountMoney", amountMoney);
                startActivity(intent);
                break;
            case R.id.ll_wallet_txjl:
                //提现记录
                startActivity(CashHistoryActivity.class);
                break;
            case R.id.ll_wallet_yjjl:
                //营收记录
                startActivity(ProfitMoneyHistoryActivity.class);
                break;
            case R.id.ll_wallet_txzh:
                //提现账户
                startActivity(CashAccountActivity.class);
                break;
            case R.id.ll_wallet_txmm:
                //提现密码
                startActivity(SetCashPwd0Activity.class);
                break;
            case R.id.ll_wallet_lszd:
                //流水账单
                startActivity(WaterBillActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initHttpData() {

    }

    /**
     * Runs on the main thread so removeActivity touches the UI safely. Events with any other code
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(EventBusModel e) {
        if ("finish_my_wallet_activity".equals(e.getCode())) {
            removeActivity(this);
        }
    }


}
