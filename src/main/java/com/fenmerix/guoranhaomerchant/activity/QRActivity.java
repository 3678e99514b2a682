/*
 * Confirmation screen opened after the scanner has verified a vending machine QR code. It takes
 * the device value, random code, order code and type from the intent extras; type "1" means login
 * and any other value means pick-up. The confirm button posts the request that matches the type.
 * Cancel and the back key close the screen, and request errors are shown in a dialog so the user
 * can choose to retry or cancel.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.dialog.AlertDialog;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

public class QRActivity extends BaseActivity implements View.OnClickListener {


    private Button watm_login, watm_canel;
    private TextView tv_desc;
    private AlertDialog dialog = null;
    /**
     * Filled from the "result_str" extra, which QRLoginActivity.GoActivity sets to the IMEI value
     * read from the scanned code.
     */
    private String Str = "";
    /**
     * The scanned code's UUID value, sent along with every confirm request.
     */
    private String RandomCode = "";
    /**
     * Empty for login; for pick-up, this is the order code the scanner screen received.
     */
    private String orderCode = "";
    /**
     * "1" for login; the scanner sends "2" for pick-up.
     */
    private String type = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_qr_result;
    }

    @Override
    protected void initView() {

        tv_desc = (TextView) findViewById(R.id.tv_desc);
        watm_login = (Button) findViewById(R.id.watm_login);
        watm_canel = (Button) findViewById(R.id.watm_canel);
        watm_login.setOnClickListener(this);
        watm_canel.setOnClickListener(this);
        Str = getIntent().getStringExtra("result_str");
        RandomCode = getIntent().getStringExtra("RandomCode");
        orderCode = getIntent().getStringExtra("orderCode");
        type = getIntent().getStringExtra("type");
        // Any value other than "1" selects the pick-up texts, not only "2".
        if (type.equals("1")) {
            setMyTitle("扫码二维码登录");
            watm_login.setText("确认登录");
            tv_desc.setText("即将登录WATM售货机");
        } else {
            setMyTitle("扫码二维码提货");
            watm_login.setText("确认提货");
            tv_desc.setText("即将在WATM自助售货机上提货");

        }
    }

    @Override
    protected void initHttpData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.watm_canel: {
                finish();
            }
            break;
            case R.id.watm_login: {
                // The same type check as initView decides which request is sent, so the button
                // label always matches the action.
                if (type.equals("1"))
                    WatmLogin();
                else
                    WatmPickUp();

            }

            default:
                break;
        }
    }

    private void WatmLogin() {
        MyHttpRequest.getInstance().post(QRActivity.this,
                UrlInterface.scanConfirmWatm(SPUtil.getString("firmId"), Str,RandomCode), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        // The reply is parsed without a generic type because only statusStr is
                        // read, and that is shown as the toast.
                        ResultsData message = new Gson().fromJson(result,ResultsData.class);

                        showToast(message.getStatusStr());
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // On failure the screen stays open and the server's message is shown in
                        // the dialog.
                        AlertMessage(errorMessage);

                    }
                });


    }

    private void WatmPickUp() {
        MyHttpRequest.getInstance().post(QRActivity.this,
                UrlInterface.scanConfirmPickup(orderCode,Str,RandomCode), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        // A fixed wait message is shown here instead of the server's status text.
                        showToast("即将出货，请稍后......");
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        AlertMessage(errorMessage);
                    }
                });


    }

    private void AlertMessage(String msg) {
        // The dialog is created only on first use and then reused; builder() is called again on
        // each show to set its title, message and button. The button's listener does nothing of
        // its own.
        if (dialog == null) dialog = new AlertDialog(this, 0);
        dialog.builder()
                .setTitle("提示信息")
                .setMsg(msg)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }
    //返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, and returning true stops the default back handling from
        // running as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
