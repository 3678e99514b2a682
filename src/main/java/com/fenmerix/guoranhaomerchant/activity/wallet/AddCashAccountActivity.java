/*
 * Collects a withdrawal account and posts it to the server. The four fields are a name and an
 * account number, plus a bank branch and a phone for type 3 only. Three selector labels change
 * cashAccountType through setSelectedCashType, which recolors the labels, clears every field, sets
 * the number field's hint and input type, and shows or hides the bank-only fields. The submit
 * label runs addCashAccount, which validates in a fixed order and stops at the first failure with
 * a toast. On success the screen is removed and a "refresh_cash_account_list" event tells
 * CashAccountActivity to reload.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class AddCashAccountActivity extends BaseActivity implements View.OnClickListener {
    EditText et_add_cash_account_name;//真实姓名
    EditText et_add_cash_number;//支付宝、微信、银行卡号
    EditText et_add_cash_bank_name;//银行开户行
    EditText et_add_cash_phone;//手机号
    TextView tv_add_cash_alipay;//支付宝
    TextView tv_add_cash_wechat;//微信
    TextView tv_add_cash_bank_card;//银行卡
    TextView tv_add_cash_account;//添加账户
    /**
     * Holds 1, 2 or 3 and is changed only through setSelectedCashType; its string form is sent as
     * the account type, and it decides which toast and which extra checks addCashAccount applies.
     */
    private int cashAccountType = 1;//提现类型 1 ;支付宝 2：微信 3：银行卡

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initView() {
        setMyTitle("添加账户");

        et_add_cash_account_name = (EditText) findViewById(R.id.et_add_cash_account_name);
        et_add_cash_number = (EditText) findViewById(R.id.et_add_cash_number);
        et_add_cash_bank_name = (EditText) findViewById(R.id.et_add_cash_bank_name);
        et_add_cash_phone = (EditText) findViewById(R.id.et_add_cash_phone);
        tv_add_cash_alipay = (TextView) findViewById(R.id.tv_add_cash_alipay);
        tv_add_cash_wechat = (TextView) findViewById(R.id.tv_add_cash_wechat);
        tv_add_cash_bank_card = (TextView) findViewById(R.id.tv_add_cash_bank_card);
        tv_add_cash_account = (TextView) findViewById(R.id.tv_add_cash_account);

        tv_add_cash_alipay.setOnClickListener(this);
        tv_add_cash_wechat.setOnClickListener(this);
        tv_add_cash_bank_card.setOnClickListener(this);
        tv_add_cash_account.setOnClickListener(this);
        // This runs after all views are bound and listeners set, because setSelectedCashType
        // touches every label and field; it makes type 1 the starting state with all fields empty.
        setSelectedCashType(1);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        // Only the four labels registered in initView reach here; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_add_cash_alipay:
                setSelectedCashType(1);
                break;
            case R.id.tv_add_cash_wechat:
                setSelectedCashType(2);
                break;
            case R.id.tv_add_cash_bank_card:
                setSelectedCashType(3);
                break;
            case R.id.tv_add_cash_account:
                addCashAccount();
                break;
        }
    }

    /**
     * 添加提现账户
     */
    private void addCashAccount() {
        // Checks run in order: name, number, then for bank cards the branch and the phone. The
        // first failure shows a toast and returns without sending a request. Text is trimmed
        // first, so a field holding only spaces counts as empty.
        String name = et_add_cash_account_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写真实姓名");
            return;
        }
        String cashNumber = et_add_cash_number.getText().toString().trim();
        if (TextUtils.isEmpty(cashNumber)) {
            // The prompt follows the selected type; for example, with type 2 selected and an empty
            // number field, the WeChat-number prompt is shown.
            switch (cashAccountType) {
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
        // For types 1 and 2 these stay empty strings and are still passed to bankCardAdd, because
        // the hidden fields are never read.
        String bankName = "";
        String cashPhone = "";
        if (cashAccountType == 3) {
            bankName = et_add_cash_bank_name.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                showToast("请填写银行开户行");
                return;
            }
            cashPhone = et_add_cash_phone.getText().toString().trim();
            // The format rule lives in CommentUtil.checkPhone; an empty phone gets no separate
            // emptiness test and is judged by this check alone.
            if (!CommentUtil.checkPhone(cashPhone)) {
                showToast("请填写正确的手机号");
                return;
            }
        }
        // The firm id read from shared preferences is passed first to bankCardAdd, ahead of the
        // form values and the type as a string.
        String firmId = SPUtil.getString("firmId");
        MyHttpRequest.getInstance().post(this, UrlInterface.bankCardAdd(firmId, name, cashNumber,
                cashPhone, cashAccountType + "", bankName), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                // The screen is removed before the refresh event is posted; the list screen, which
                // is subscribed on EventBus, then fetches the whole list again.
                removeActivity(AddCashAccountActivity.this);
                EventBus.getDefault().post(new EventBusModel("refresh_cash_account_list", ""));
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置选中的提现账户类型
     *
     * @param type
     */
    private void setSelectedCashType(int type) {
        // Switching type wipes all four fields, including the name, so anything typed before the
        // switch is lost.
        cashAccountType = type;
        tv_add_cash_alipay.setTextColor(type == 1 ? getResources().getColor(R.color.main_color) : Color.parseColor("#333333"));
        tv_add_cash_wechat.setTextColor(type == 2 ? getResources().getColor(R.color.main_color) : Color.parseColor("#333333"));
        tv_add_cash_bank_card.setTextColor(type == 3 ? getResources().getColor(R.color.main_color) : Color.parseColor("#333333"));

        // The input type is reset to plain text first so that leaving type 3 drops the numeric
        // keyboard; only case 3 sets it back to numbers.
        et_add_cash_number.setInputType(InputType.TYPE_CLASS_TEXT);
        et_add_cash_account_name.setText("");
        et_add_cash_number.setText("");
        et_add_cash_bank_name.setText("");
        et_add_cash_phone.setText("");
        switch (type) {
            case 1:
                et_add_cash_number.setHint("支付宝号");
                // INVISIBLE rather than GONE keeps the space of the hidden fields in the layout,
                // so the form does not shift when switching types.
                et_add_cash_bank_name.setVisibility(View.INVISIBLE);
                et_add_cash_phone.setVisibility(View.INVISIBLE);
                break;
            case 2:
                et_add_cash_number.setHint("微信号");
                et_add_cash_bank_name.setVisibility(View.INVISIBLE);
                et_add_cash_phone.setVisibility(View.INVISIBLE);
                break;
            case 3:
                et_add_cash_number.setHint("银行卡号");
                et_add_cash_bank_name.setVisibility(View.VISIBLE);
                et_add_cash_phone.setVisibility(View.VISIBLE);
                et_add_cash_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }
}
