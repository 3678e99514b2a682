/*
 * Lets the user enter a withdrawal amount against the balance passed in as amountMoney, choose a
 * payout account and move on to password entry. initView shows the balance, enables the
 * full-amount shortcut only when that is allowed, and installs a watcher that filters the input
 * and shows the balance left after withdrawal. initHttpData loads the firm's accounts and selects
 * the one flagged default. requestCash checks the amount against the balance, the 100 minimum and
 * a set withdrawal password before starting InputCashPwdActivity. EventBus events reload the
 * accounts after a choice elsewhere or close the screen, with registration in initView paired with
 * unregistration in onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletCashActivity extends BaseActivity {

    @BindView(R.id.iv_my_cash_type)
    ImageView iv_my_cash_type;
    @BindView(R.id.tv_my_cash_type)
    TextView tv_my_cash_type;
    @BindView(R.id.et_my_cash_get_money)
    EditText et_my_cash_get_money;
    @BindView(R.id.tv_my_cash_enable_money)
    TextView tv_my_cash_enable_money;
    @BindView(R.id.tv_my_cash_all_get)
    TextView tv_my_cash_all_get;
    /**
     * Balance as a decimal string from the extra; the BigDecimal calculations treat an empty value
     * as 0.
     */
    private String amountMoney;

    /**
     * Account the withdrawal goes to; stays null until the account list contains an entry flagged
     * default, and requestCash refuses to continue while it is null.
     */
    private MyCashAccountModel selectedCashAccount;
    /**
     * Kept as an ArrayList so it can be passed to the account picker as a parcelable list extra;
     * null until the list request succeeds.
     */
    private ArrayList<MyCashAccountModel> myCashAccountModels;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_wallet_cash;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setMyTitle("提现");

        Intent intent = getIntent();
        amountMoney = intent.getStringExtra("amountMoney");

        // The full-amount shortcut is usable only when the whole balance reaches the 100 minimum;
        // a balance of 80 greys it out and disables taps.
        if (Float.parseFloat(amountMoney) >= 100) {
            tv_my_cash_enable_money.setText(amountMoney + "元)");
            tv_my_cash_all_get.setTextColor(getResources().getColor(R.color.main_color));
            tv_my_cash_all_get.setEnabled(true);
        } else {
            tv_my_cash_enable_money.setText(amountMoney + "元 (低于100不能提现)");
            tv_my_cash_all_get.setTextColor(Color.parseColor("#999999"));
            tv_my_cash_all_get.setEnabled(false);
        }


        et_my_cash_get_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection is read before editing so that the character just typed, which sits
                // before the cursor, can be removed.
                int selectionStart = et_my_cash_get_money.getSelectionStart();
                int selectionEnd = et_my_cash_get_money.getSelectionEnd();
                // Input that breaks the number rule loses the one character before the cursor:
                // typing a third decimal turns 12.34 into 12.345, the range 5 to 6 is deleted, and
                // 12.34 remains. An empty field skips this branch, so clearing the box is allowed.
                if (!isOnlyPointNumber(et_my_cash_get_money.getText().toString().trim()) && s.length() > 0) {
                    s.delete(Math.max(selectionStart - 1, 0), Math.max(selectionEnd, 1));
                    // Setting the text fires this watcher again, so the shortened value is checked
                    // once more before the cursor moves to the end.
                    et_my_cash_get_money.setText(s);
                    et_my_cash_get_money.setSelection(s.length());
                } else {
                    // The remaining balance is computed with BigDecimal from the strings; an empty
                    // field counts as 0, so the full balance is shown.
                    BigDecimal balanceBigDecimal = new BigDecimal(TextUtils.isEmpty(amountMoney) ? "0" : amountMoney);
                    String tempCash = et_my_cash_get_money.getText().toString().trim();
                    String cash = TextUtils.isEmpty(tempCash) ? "0" : tempCash;
                    BigDecimal cashBigDecimal = new BigDecimal(cash);
                    BigDecimal resultHKQBigDecimal = balanceBigDecimal.subtract(cashBigDecimal);    //计算出提现之后余额数量
                    // Three outcomes: a negative remainder means the amount exceeds the balance; a
                    // remainder under 100 is shown with the minimum warning, so a balance of 250
                    // minus 200 shows 50; otherwise the remainder alone is shown.
                    if (resultHKQBigDecimal.floatValue() < 0) {
                        tv_my_cash_enable_money.setText("(余额不足)");
                    } else if (resultHKQBigDecimal.floatValue() < 100) {
                        tv_my_cash_enable_money.setText(resultHKQBigDecimal + " (低于100不能提现)");
                    } else {
                        tv_my_cash_enable_money.setText(resultHKQBigDecimal + "元)");
                    }
                }
            }
        });
    }

    /**
     * Accepts digits with an optional point and at most two decimals. A leading zero followed by
     * more digits and no point, such as 05, is rejected first; 0.5, 12 and 12.34 pass, while
     * 12.345, .5 and the empty string fail the regex.
     */
    private boolean isOnlyPointNumber(String number) {
        if (!TextUtils.isEmpty(number) && !number.contains(".") && number.length() > 1 && '0' == number.charAt(0)) {
            return false;
        } else {
            String regex = "^\\d+\\.?\\d{0,2}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            return m.matches();
        }
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        // The response is parsed as a JSON array of MyCashAccountModel items, which arrive already
        // typed in onSucceed.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MyCashAccountModel.class);
        Map<String, String> params = new HashMap<>();
        params.put("method", "bank_card_list");
        params.put("firmId", App.userDataModel.getFirmInfo().getId());
        httpUtils.request(params, new RequestCallback<List<MyCashAccountModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String optString, List<MyCashAccountModel> data) {
                // Only a non-null list replaces the stored accounts; after a failed request the
                // previous list and selection stay.
                if (data != null) {
                    myCashAccountModels = (ArrayList<MyCashAccountModel>) data;
                    setDefaultCashAccount(data);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Picks the first account whose isDefaults is 1, shows its card number and type icon, and
     * stops. If no account is flagged, the previous selection and display are left unchanged.
     */
    private void setDefaultCashAccount(List<MyCashAccountModel> myCashAccountModels) {
        for (int i = 0; i < myCashAccountModels.size(); i++) {
            MyCashAccountModel myCashAccountModel = myCashAccountModels.get(i);
            String isDefaults = myCashAccountModel.getIsDefaults();   //1是默认
            if ("1".equals(isDefaults)) {
                selectedCashAccount = myCashAccountModel;
                String cardNo = myCashAccountModel.getCardNo();
                tv_my_cash_type.setText(cardNo);
                iv_my_cash_type.setVisibility(View.VISIBLE);
                String type = myCashAccountModel.getType();
                setSelectAccountType(type);
                break;
            }
        }
    }

    /**
     * Maps the type code to an icon; any other code leaves the icon as it was.
     */
    private void setSelectAccountType(String type) {
        switch (type) {
            case "1":   //支付宝
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_alipay);
                break;
            case "2":   //微信
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_wechat);
                break;
            case "3":   //银联
                iv_my_cash_type.setImageResource(R.drawable.my_cash_account_yl);
                break;
        }
    }

    @OnClick({R.id.ll_my_cash_type, R.id.tv_my_cash_all_get, R.id.rl_my_cash_get_out_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_cash_type:
                Intent intent = new Intent(this, MyCashAccountActivity.class);
                // Passes the loaded list to the picker; a choice made there comes back as the
                // selected_cash_account event.
                intent.putParcelableArrayListExtra("myCashAccountModels", myCashAccountModels);
                startActivity(intent);
                break;
            case R.id.tv_my_cash_all_get:
                // Fills the field with the full balance; the watcher then shows a remainder of 0
                // with the minimum warning.
                et_my_cash_get_money.setText(amountMoney);
                et_my_cash_get_money.setSelection(et_my_cash_get_money.getText().toString().trim().length());
                break;
            case R.id.rl_my_cash_get_out_money:
                requestCash();
                break;
        }

    }

    /**
     * The checks run in order, and the first failure shows a toast and stops: account chosen,
     * amount entered, amount not above the balance, amount at least 100, withdrawal password set.
     * For example, a balance of 150 and an amount of 120 leave 30, which is not negative, and 120
     * meets the minimum, so the password screen opens.
     */
    private void requestCash() {
        if (selectedCashAccount != null) {

            BigDecimal balanceBigDecimal = new BigDecimal(TextUtils.isEmpty(amountMoney) ? "0" : amountMoney);
            String tempCash = et_my_cash_get_money.getText().toString().trim();

            if (TextUtils.isEmpty(tempCash)) {
                showToast("请输入提现金额");
                return;
            }

            String cash = TextUtils.isEmpty(tempCash) ? "0" : tempCash;
            BigDecimal cashBigDecimal = new BigDecimal(cash);
            BigDecimal resultHKQBigDecimal = balanceBigDecimal.subtract(cashBigDecimal);    //计算出提现之后余额数量
            if (resultHKQBigDecimal.floatValue() < 0) {
                showToast("余额不足");
                return;
            } else if (Float.parseFloat(tempCash) < 100) {
                showToast("提现金额必须大于等于100");
                return;
            } else if (TextUtils.isEmpty(App.userDataModel.getAccount().getEnchashmentPwd())) {
                showToast("请先设置提现密码");
                return;
            }
            Intent intent = new Intent(this, InputCashPwdActivity.class);
            // The chosen account and the amount exactly as typed are handed to the password
            // screen.
            intent.putExtra("selectedCashAccount", selectedCashAccount);
            intent.putExtra("money", tempCash);
            startActivity(intent);
        } else {
            showToast("请选择提现账户");
        }

    }

    /**
     * 选择了提现账户
     *
     * @param eventBusModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedCashAccount(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("selected_cash_account".equals(code)) {
            // Reloads the accounts rather than reading the choice from the event, so the selection
            // becomes whichever account the response now flags as default.
            initHttpData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("finish_my_wallet_cash_activity".equals(code)) {
            // Lets a later screen close this one by posting the finish_my_wallet_cash_activity
            // code.
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
