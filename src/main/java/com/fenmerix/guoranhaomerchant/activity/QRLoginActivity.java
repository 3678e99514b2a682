/*
 * Camera QR scanner that sends each decoded code to the request that matches it. Text that parses
 * as a JSON object with NAME "PUP" goes to pick-up verification, and NAME "PWD" goes to login
 * verification. A successful verification opens QRActivity with type "2" or "1", and the scanner
 * stays underneath it. Text that is not JSON goes to order decryption when the intent has no
 * extras, or to set-word decryption when the "from" extra is "setWord". Those lead to a detail
 * screen and close the scanner. Detection restarts after a result that sends no request, or after
 * a failed request, so scanning can continue.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.order.OrderDetailsActivity;
import com.fenmerix.guoranhaomerchant.activity.set_word.SetWordDetailsActivity;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.OrderDetailToQrModel;
import com.fenmerix.guoranhaomerchant.model.SetWordIdModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QRLoginActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Used only for logging camera open errors.
     */
    private static final String TAG = "ActionsQRScanActivity";
    ZXingView mQRCodeView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initView() {

        mQRCodeView = findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        setMyTitle("扫一扫");
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs every time the screen becomes visible, so the camera also restarts after
        // returning from QRActivity. If permission is missing, it is requested with code 311, and
        // the camera starts in the result callback instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 311);

        } else {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 311 code used in onStart is handled; results for other codes pass through
        // untouched.
        if (requestCode == 311) {
            // An empty result array, as when the request is cancelled, is treated the same as a
            // denial, and the camera stays off.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mQRCodeView.startCamera();
                mQRCodeView.startSpot();

            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {

        mQRCodeView.showScanRect();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Stopping the camera on every onStop pairs with onStart restarting it, so the camera runs
        // only while the screen is visible.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        Log.e("Conker", result);
        // An empty result sends no request and goes straight to restarting detection.
        if (!result.isEmpty()) {


            try {
                // The constructor throws JSONException for text that is not a JSON object, and
                // getString throws it for a missing key. So a JSON code without NAME, IMEI or UUID
                // takes the same catch path as plain text.
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getString("NAME").equals("PUP")){
                    // The order code comes from the intent that opened this scanner and is null if
                    // no "orderCode" extra was given.
                    pickUpQR(jsonObject.getString("IMEI"),jsonObject.getString("UUID"),getIntent().getStringExtra("orderCode"));
                    return;
                }else if (jsonObject.getString("NAME").equals("PWD")){
                    AuthenticationQR(jsonObject.getString("IMEI"),jsonObject.getString("UUID"));
                    return;
                } else {
                    // Any other NAME value shows a failure toast and then falls through to restart
                    // detection.
                    Toast.makeText(getApplicationContext(), "二维码识别失败！", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // When extras exist but "from" is not "setWord", neither branch runs, and
                // detection simply restarts.
                if (getIntent().getExtras() == null) {
                    orderCodeDecrypt(result);
                    return;
                } else if ("setWord".equals(getIntent().getExtras().getString("from"))) {
                    setWordDecrypt(result);
                    return;
                }
            }


        }
        // Detection resumes after every result that sends no request, including ignored ones,
        // so the user can scan again. After a failed request it resumes in onFailed.
        mQRCodeView.startSpotAndShowRect();
    }


    /**
     * 进入下一个Activity
     *
     * @param str1 IMEI 设备标识
     * @param str2 UUID 随机码
     * @param str3 订单号
     * @param str4 类型：1 登录，2 提货
     */
    void GoActivity(String str1, String str2, String str3, String str4) {
        // The arguments map to extras as follows: str1 becomes result_str, str2 becomes
        // RandomCode, str3 becomes orderCode and str4 becomes type. For example, a PWD code with
        // IMEI "A" and UUID "B" yields result_str "A", RandomCode "B", orderCode "" and type "1".
        // The scanner is not finished here.
        Intent intent = new Intent(this, QRActivity.class);
        intent.putExtra("type", str4);
        intent.putExtra("result_str", str1);
        intent.putExtra("RandomCode", str2);
        intent.putExtra("orderCode", str3);
        startActivity(intent);
    }

    /**
     * 认证登录
     */
    void AuthenticationQR(String str1, String str2) {
        MyHttpRequest.getInstance().post(QRLoginActivity.this,
                UrlInterface.scanLoginWatm(SPUtil.getString("firmId"), str1, str2), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                            // Login passes an empty order code because only pick-up uses one.
                            GoActivity(str1,str2,"", "1");

                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // A failed check resumes detection so another code can be scanned.
                        mQRCodeView.startSpotAndShowRect();
                    }
                });
    }

    /**
     * 提货扫码
     */
    void pickUpQR(String str1, String str2, String str3) {
        MyHttpRequest.getInstance().post(QRLoginActivity.this,
                UrlInterface.scanLoginPickup(str3, str1, str2), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                            GoActivity(str1,str2,str3, "2");
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        mQRCodeView.startSpotAndShowRect();
                    }
                });
    }

    /**
     * 订单扫码
     *
     * @param qr
     */
    void orderCodeDecrypt(String qr) {
        MyHttpRequest.getInstance().post(QRLoginActivity.this,
                UrlInterface.scanOrderDecrypt(SPUtil.getString("firmId"), qr), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        // The server returns the order code for the scanned text. The detail
                        // screen receives it with a "from_scan" marker, and the scanner closes.
                        OrderDetailToQrModel scanResult = new Gson().fromJson(result, OrderDetailToQrModel.class);
                        OrderDetailToQrModel.DataBean dataBean = scanResult.getData();
                        Intent intent = new Intent(QRLoginActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("from_scan", "scan");
                        intent.putExtra("orderCode", dataBean.getOrderCode());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        mQRCodeView.startSpotAndShowRect();
                    }
                });
    }

    /**
     * 字码兑换扫码
     *
     * @param qr
     */
    void setWordDecrypt(String qr) {
        MyHttpRequest.getInstance().post(QRLoginActivity.this,
                UrlInterface.scanSetWord(SPUtil.getString("firmId"), qr), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        SetWordIdModel scanResult = new Gson().fromJson(result, SetWordIdModel.class);
                        SetWordIdModel.DataBean dataBean = scanResult.getData();
                        Intent intent = new Intent(QRLoginActivity.this, SetWordDetailsActivity.class);
                        // The detail screen is opened with the new exchange record id from the
                        // reply, and the scanner then closes.
                        intent.putExtra("exchangeRcdId", dataBean.getNewExchangeRcdId());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        mQRCodeView.startSpotAndShowRect();
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged; the user sees no message.
        Log.e(TAG, "open camera error!");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back closes the scanner through exit(), and returning true skips the default back
            // handling.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
    }

}
