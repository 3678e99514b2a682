/*
 * Runs the withdrawal screen: it shows the balance passed in the "amountMoney" extra, checks the
 * typed amount as it changes, and submits the request to the password screen. The balance and the
 * typed amount are both parsed as BigDecimal in two places, the TextWatcher and requestCash, with
 * empty text treated as "0". initHttpData fetches the account list, and setDefaultCashAccount
 * picks the entry marked default as selectedCashAccount. The EventBus subscribers registered in
 * initView refetch the list after an account is picked in MyCashAccountActivity, or close this
 * screen once the withdrawal flow asks for it. The registration is undone in onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 * 1，选择提现账户
 * 2，提现金额 - 根据输入金额判断余额是否充足
 * 3，验证提现密码是否合法（！为空），如果自己没有，则设置提现密码
 */
public class MyWalletCashActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_my_cash_type;
    ImageView iv_my_cash_type;
    TextView tv_my_cash_type;
    EditText et_my_cash_get_money;
    TextView tv_use_desc;
    TextView tv_my_cash_enable_money;
    TextView tv_my_cash_all_get;
    TextView tv_my_cash_get_out_money;
    /**
     * Set only by setDefaultCashAccount; requestCash stops with a toast while it is still null.
     */
    private MyCashAccountModel selectedCashAccount;
    /**
     * Balance string from the launching Intent; both balance checks read this field rather than
     * the on-screen label.
     */
    private String amountMoney;
    /**
     * Kept as an ArrayList because putParcelableArrayListExtra takes one; stays null until the
     * first list request succeeds.
     */
    private ArrayList<MyCashAccountModel> myCashAccountModels;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_wallet_cash;
    }

    @Override
    protected void initView() {
        // Registered before any request is made so the account picker's "selected_cash_account"
        // post is received; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setMyTitle("提现");
        ll_my_cash_type = (LinearLayout) findViewById(R.id.ll_my_cash_type);
        ll_my_cash_type.setOnClickListener(this);
        iv_my_cash_type = (ImageView) findViewById(R.id.iv_my_cash_type);
        tv_my_cash_type = (TextView) findViewById(R.id.tv_my_cash_type);
        et_my_cash_get_money = (EditText) findViewById(R.id.et_my_cash_get_money);
        tv_use_desc = (TextView) findViewById(R.id.tv_use_desc);
        tv_my_cash_enable_money = (TextView) findViewById(R.id.tv_my_cash_enable_money);
        tv_my_cash_all_get = (TextView) findViewById(R.id.tv_my_cash_all_get);
        tv_my_cash_all_get.setOnClickListener(this);
        tv_my_cash_get_out_money = (TextView) findViewById(R.id.tv_my_cash_get_out_money);
        tv_my_cash_get_out_money.setOnClickListener(this);
        Intent intent = getIntent();
        amountMoney = intent.getStringExtra("amountMoney");
        String amountMoney100 = "100";
        // Only the colour and enabled state of the "withdraw all" button differ between branches;
        // e.g. a balance of "99.5" is below 100, so the button is greyed and disabled, while the
        // label text is the same either way.
        if (Float.parseFloat(amountMoney) >= Float.parseFloat(amountMoney100)) {
            tv_my_cash_enable_money.setText(amountMoney + "元 (低于" + amountMoney100 + "不能提现)");
            tv_my_cash_all_get.setTextColor(getResources().getColor(R.color.main_color));
            tv_my_cash_all_get.setEnabled(true);
        } else {
            tv_my_cash_enable_money.setText(amountMoney + "元 (低于" + amountMoney100 + "不能提现)");
            tv_my_cash_all_get.setTextColor(Color.parseColor("#999999"));
            tv_my_cash_all_get.setEnabled(false);
        }
        //输入提现金额，判断
        et_my_cash_get_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any change so the rejected character can be located
                // and removed below.
                int startIndex = et_my_cash_get_money.getSelectionStart();//光标开始位置
                int endIndex = et_my_cash_get_money.getSelectionEnd();//光标结束位置

                //判断只能输入0-9 和 "."
                boolean onlyPointNumber = isOnlyPointNumber(et_my_cash_get_money.getText().toString().trim());
                // Rejected input loses the character just before the cursor (the first character
                // when the cursor is at the start), e.g. typing "5" after
                // "12.34" goes back to "12.34". setText re-enters this watcher with the shortened
                // text.
                if (!onlyPointNumber && s.length() > 0) {
                    s.delete(Math.max(startIndex - 1, 0), Math.max(endIndex, 1));
                    et_my_cash_get_money.setText(s);
                    et_my_cash_get_money.setSelection(s.length());//把光标放在最后
                } else {
                    // The local copy shadows the field; BigDecimal keeps cents exact, e.g. balance
                    // "150.00" minus input "20.5" gives 129.50.
                    String amountMoney = MyWalletCashActivity.this.amountMoney;
                    amountMoney = TextUtils.isEmpty(amountMoney) ? "0" : amountMoney;
                    BigDecimal bigDecimal1 = new BigDecimal(amountMoney);
                    String money = et_my_cash_get_money.getText().toString().trim();
                    money = TextUtils.isEmpty(money) ? "0" : money;
                    BigDecimal bigDecimal2 = new BigDecimal(money);
                    BigDecimal enableMoney = bigDecimal1.subtract(bigDecimal2);
                    // A remainder of exactly zero still counts as enough balance; only a negative
                    // one shows the shortage text and hides tv_use_desc.
                    if (enableMoney.floatValue() < 0) {
                        tv_my_cash_enable_money.setText("(余额不足)");
                        tv_use_desc.setVisibility(View.GONE);
                    } else {
                        // Shows what would be left after the typed amount, not the full balance.
                        tv_my_cash_enable_money.setText(enableMoney + "元 (低于" + amountMoney100 + "不能提现)");
                        tv_use_desc.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    @Override
    protected void initHttpData() {
        // Fetches the accounts for the "firmId" stored in SPUtil; the selectedCashAccount
        // subscriber calls this again after an account is picked.
        MyHttpRequest.getInstance().post(this, UrlInterface.bankCardList(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json) {
                // The anonymous TypeToken keeps the full generic type, so Gson builds
                // MyCashAccountModel elements instead of generic maps.
                Type type = new TypeToken<ResultsData<List<MyCashAccountModel>>>() {
                }.getType();
                ResultsData<List<MyCashAccountModel>> results =
                        new Gson().fromJson(json, type);
                List<MyCashAccountModel> list = results.getData();
                myCashAccountModels = new ArrayList<>(list);
                //设置默认账户
                setDefaultCashAccount(list);
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Accepts one or more digits, an optional point and at most two decimals: "12", "12." and
     * "0.5" pass, while "05", "12.345", ".5" and "" fail. The leading-zero check applies only to
     * strings with no point.
     */
    private boolean isOnlyPointNumber(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains(".")) {
                if (str.length() > 1) {
                    char fo = str.charAt(0);
                    if (fo == '0') { //如果首字母为0，则只能输入一个
                        return false;
                    }
                }
            }
        }
        String regex = "^\\d+\\.?\\d{0,2}$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 设置默认银行卡
     *
     * @param list
     */
    private void setDefaultCashAccount(List<MyCashAccountModel> list) {
        //查找默认银行卡
        for (int i = 0; i < list.size(); i++) {
            // Only the first entry whose isDefaults is "1" is used; if none is,
            // selectedCashAccount and the label keep their previous values.
            MyCashAccountModel myCashAccountModel = list.get(i);
            String isDefaults = myCashAccountModel.getIsDefaults();
            if ("1".equals(isDefaults)) { //0=否；1=是
                //默认账户
                selectedCashAccount = myCashAccountModel;
                String cardName = myCashAccountModel.getCardName();
                String cardNo = myCashAccountModel.getCardNo();
                tv_my_cash_type.setText(cardName + " " + cardNo);
                //显示账户图标
                iv_my_cash_type.setVisibility(View.VISIBLE);
                //根据类型，显示对应的图片
                String type = myCashAccountModel.getType();
                // Picks the icon from the account type; the icon was made visible just above.
                setSelectAccountType(type);
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_cash_type: //选择提现账户
                Intent intent = new Intent(this, MyCashAccountActivity.class);
                // Hands over whatever list the last successful request produced; that is null if
                // none has succeeded yet.
                intent.putParcelableArrayListExtra("myCashAccountModels", myCashAccountModels);
                startActivity(intent);
                break;
            case R.id.tv_my_cash_all_get: //全部提现
                // setText fires the TextWatcher, so the remainder label drops to 0 for a full
                // withdrawal; the cursor is then moved to the end.
                et_my_cash_get_money.setText(amountMoney);
                et_my_cash_get_money.setSelection(et_my_cash_get_money.getText().toString().trim().length());
                break;
            case R.id.tv_my_cash_get_out_money: //提交提现
                requestCash();
                break;
        }
    }

    /**
     * The checks run in a fixed order: an account is selected, an amount is entered, it fits the
     * balance, it is at least 100, and a withdrawal password is stored. The first check that fails
     * shows a toast and returns. For example, with a balance of 150, 120 goes through, 80 fails
     * the minimum and 200 fails the balance check.
     */
    private void requestCash() {
        if (selectedCashAccount != null) {
            String amountMoney = this.amountMoney;
            amountMoney = TextUtils.isEmpty(amountMoney) ? "0" : amountMoney;
            BigDecimal bigDecimal1 = new BigDecimal(amountMoney);
            String money = et_my_cash_get_money.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                showToast("请输入提现金额");
                return;
            }
            money = TextUtils.isEmpty(money) ? "0" : money;
            BigDecimal bigDecimal2 = new BigDecimal(money);
            BigDecimal enableMoney = bigDecimal1.subtract(bigDecimal2);
            if (enableMoney.floatValue() < 0) {
                showToast("余额不足");
                return;
            }
            // Compared as a float: "99.99" is rejected, "100" is accepted.
            if (bigDecimal2.floatValue() < 100) {
                showToast("最低提现金额为100元");
                return;
            }
            //判断是否设置密码
            String enchashmentPwd = SPUtil.getString("enchashment_pwd");
            if (TextUtils.isEmpty(enchashmentPwd)) { //没有密码
                showToast("请先设置提现密码");
                return;
            }
            //所有信息都正确，才跳转
            Intent intent = new Intent(this, InputCashPwdActivity.class);
            intent.putExtra("selectedCashAccount", selectedCashAccount);
            // The amount goes on as the trimmed text the user typed, not a reformatted number.
            intent.putExtra("money", money);
            startActivity(intent);
        } else {
            showToast("请选择提现账户");
        }
    }

    /**
     * Maps type "1", "2" or "3" to the Alipay, WeChat or third drawable; any other value leaves
     * cardType at -1 and the icon unchanged.
     */
    private void setSelectAccountType(String type) {
        int cardType = -1;
        switch (type) {
            case "1":
                cardType = 0;
                break;
            case "2":
                cardType = 1;
                break;
            case "3":
                cardType = 2;
                break;
        }
        switch (cardType) {
            case 0://支付宝
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_alipay);
                break;
            case 1://微信
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_wechat);
                break;
            case 2:
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_yl);
                break;
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCashAccount(EventBusModel eventBusModel) {
        // Both subscribers receive every EventBusModel on the main thread; each one acts only on
        // its own code.
        String code = eventBusModel.getCode();
        if ("selected_cash_account".equals(code)) {
            // Reloads the list, which re-runs the default-account selection.
            initHttpData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("finish_my_wallet_cash_activity".equals(code)) {
            // Fires when the withdrawal flow posts "finish_my_wallet_cash_activity".
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach this activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
