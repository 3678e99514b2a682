/*
 * Lets the merchant add a withdrawal account of one of three kinds, kept in cashAccountType: 1
 * Alipay, 2 WeChat, 3 bank card. Tapping a kind label updates that field, recolors the labels,
 * clears all inputs and shows the bank-name and phone inputs only for bank cards. Tapping the
 * submit row validates the inputs for the current kind and posts an add_bank_card request. On
 * success the screen is removed and a refresh_cash_account_list event is posted on EventBus.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddCashAccountActivity extends BaseActivity {

    @BindView(R.id.tv_add_cash_alipay)
    TextView tv_add_cash_alipay;

    @BindView(R.id.tv_add_cash_wechat)
    TextView tv_add_cash_wechat;

    @BindView(R.id.tv_add_cash_bank_card)
    TextView tv_add_cash_bank_card;

    @BindView(R.id.et_add_cash_account_name)
    EditText et_add_cash_account_name;

    @BindView(R.id.et_add_cash_number)
    EditText et_add_cash_number;

    @BindView(R.id.et_add_cash_bank_name)
    EditText et_add_cash_bank_name;

    @BindView(R.id.et_add_cash_phone)
    EditText et_add_cash_phone;

    /**
     * Defaults to 1 (Alipay); addCashAccount reads it both for the missing-number message and for
     * the type sent to the server.
     */
    private int cashAccountType = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initView() {
        setMyTitle("添加账户");
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * One handler serves the three kind labels and the submit row, dispatching by view id.
     */
    @OnClick({R.id.tv_add_cash_alipay, R.id.tv_add_cash_wechat, R.id.tv_add_cash_bank_card, R.id.rl_add_cash_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cash_alipay:
                setSelectedCashType(1);

                break;
            case R.id.tv_add_cash_wechat:
                setSelectedCashType(2);

                break;
            case R.id.tv_add_cash_bank_card:
                setSelectedCashType(3);

                break;
            case R.id.rl_add_cash_account:

                addCashAccount();

                break;
        }
    }

    /**
     * 添加账户
     */
    private void addCashAccount() {

        //真实姓名
        String name = et_add_cash_account_name.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure with one toast: name, account
        // number, then for bank cards the bank name and phone.
        if(TextUtils.isEmpty(name)){
            showToast("请填写真实姓名");

            return;
        }

        //账户号码
        String cardNo = et_add_cash_number.getText().toString().trim();

        if(TextUtils.isEmpty(cardNo)){
            // The prompt names the current account kind; for example, kind 2 asks for a WeChat ID.
            switch (cashAccountType){
                case 1:
                    showToast("请填写支付宝号");

                    break;
                case 2:
                    showToast("请填写微信号");

                    break;
                case 3:
                    showToast("请填写银行卡号");

                    break;

            }

            return;
        }

        //开户行
        String accountName = "";

        //手机号码
        String mobile = "";

        // For kinds 1 and 2 the bank name and mobile stay empty strings and are still sent as
        // empty parameters.
        if(cashAccountType == 3){
                accountName = et_add_cash_bank_name.getText().toString().trim();

                if(TextUtils.isEmpty(accountName)){
                    showToast("请填写银行开户行");
                    return;
                }

                mobile = et_add_cash_phone.getText().toString().trim();

                if(!LoginUtil.checkPhone(mobile)){
                    showToast("请填写正确的手机号");
                    return;
                }
        }

        HttpUtils httpUtils = new HttpUtils(this);

        Map<String, String> map = new HashMap<>();

        map.put("method", "add_bank_card");

        // The firm id comes from App.userDataModel, so a logged-in user with firm info is required
        // here.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());

        map.put("name", name);

        map.put("cardNo", cardNo);

        map.put("mobile", mobile);

        // The kind is sent as a string; for example, bank card becomes "3".
        map.put("type", cashAccountType + "");

        map.put("accountName", accountName);

        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String responseStr, String code, String tip) {
                removeActivity(AddCashAccountActivity.this);

                EventBus.getDefault().post(new EventBusModel("refresh_cash_account_list",""));
            }

            // The start, failure and finish callbacks are empty, so a failed request leaves the
            // screen and its input unchanged.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 设置提现方式
     */
    private void setSelectedCashType(int position) {

        // Stored first, so the next submit validates against the latest choice.
        cashAccountType = position;

        //支付宝
        tv_add_cash_alipay.setTextColor((1 == position) ? getResources().getColor(App.getMainColor()) : Color.parseColor("#333333"));

        //微信
        tv_add_cash_wechat.setTextColor((2 == position) ? getResources().getColor(App.getMainColor()) : Color.parseColor("#333333"));

        //银行卡
        tv_add_cash_bank_card.setTextColor((3 == position) ? getResources().getColor(App.getMainColor()) : Color.parseColor("#333333"));

        // Input type is reset to text on every switch and is narrowed to numbers only for bank
        // cards in the switch below.
        et_add_cash_number.setInputType(InputType.TYPE_CLASS_TEXT);

        // All four inputs are cleared even when the same kind is tapped again, so typed text is
        // lost on any kind tap.
        et_add_cash_account_name.setText("");

        et_add_cash_number.setText("");

        et_add_cash_bank_name.setText("");

        et_add_cash_phone.setText("");

        switch (position) {
            //支付宝
            case 1:

                et_add_cash_number.setHint("支付宝号");

                // INVISIBLE rather than GONE keeps the hidden inputs' space in the layout.
                et_add_cash_bank_name.setVisibility(View.INVISIBLE);

                et_add_cash_phone.setVisibility(View.INVISIBLE);

                break;
            //微信
            case 2:

                et_add_cash_number.setHint("微信号");

                et_add_cash_bank_name.setVisibility(View.INVISIBLE);

                et_add_cash_phone.setVisibility(View.INVISIBLE);


                break;
            //银行卡
            case 3:

                et_add_cash_number.setHint("银行卡号");

                et_add_cash_bank_name.setVisibility(View.VISIBLE);

                et_add_cash_phone.setVisibility(View.VISIBLE);

                et_add_cash_number.setInputType(InputType.TYPE_CLASS_NUMBER);

                break;
        }
    }
}
