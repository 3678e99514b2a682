/*
 * Shows one order's details to the merchant and lets them act on it. The order code arrives in the
 * launching intent; orderDetails fetches the order from the server, and showDetails fills every
 * view from the result. The fields orderCode, orderInfoBean and orderStatus are shared between
 * showDetails and the click handlers. The status chooses which single action the commit button
 * sends: refund, confirm delivery or confirm pickup. Orders that are not machine goods get a print
 * button that serializes the order to JSON and sends it to a Bluetooth printer through
 * PrintHelper. Location and Bluetooth permissions are checked and requested when the view is set
 * up.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.QRLoginActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AcceptOrderDescAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptOrderDescActivity extends BaseActivity {

    @BindView(R.id.tv_accept_order_desc_name)
    TextView tv_accept_order_desc_name;

    @BindView(R.id.tv_accept_order_desc_phone)
    TextView tv_accept_order_desc_phone;

    @BindView(R.id.tv_accept_order_desc_address)
    TextView tv_accept_order_desc_address;

    @BindView(R.id.tv_accept_order_desc_code)
    TextView tv_accept_order_desc_code;

    @BindView(R.id.tv_accept_order_desc_time)
    TextView tv_accept_order_desc_time;

    @BindView(R.id.tv_accept_order_desc_price)
    TextView tv_accept_order_desc_price;

    @BindView(R.id.fetch_code_machine)
    LinearLayout fetch_code_machine;

    @BindView(R.id.recyclerview_order_desc)
    RecyclerView recyclerview_order_desc;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_accept_order_desc_coupon)
    TextView tv_accept_order_desc_coupon;

    @BindView(R.id.ll_accept_order_desc_post)
    LinearLayout ll_accept_order_desc_post;

    @BindView(R.id.tv_accept_order_desc_post_price)
    TextView tv_accept_order_desc_post_price;

    @BindView(R.id.tv_accept_order_desc_pick_up_type)
    TextView tv_accept_order_desc_pick_up_type;

    @BindView(R.id.fetch_machine)
    TextView fetch_machine;

    @BindView(R.id.fetch_code_ll)
    LinearLayout fetch_code_ll;

    @BindView(R.id.fetch_validation)
    TextView fetch_validation;

    @BindView(R.id.fetch_code)
    TextView fetch_code;

    @BindView(R.id.txt_post_price_des)
    TextView txt_post_price_des;
    @BindView(R.id.tv_accept_order_note)
    TextView tv_accept_order_note;
    @BindView(R.id.ll_full_reduction)
    LinearLayout ll_full_reduction;
    @BindView(R.id.tv_full_reduction_money)
    TextView tv_full_reduction_money;
    @BindView(R.id.ll_first_reduction)
    LinearLayout ll_first_reduction;
    @BindView(R.id.tv_first_reduction_money)
    TextView tv_first_reduction_money;

    @BindView(R.id.ll_accept_order_note)
    LinearLayout ll_accept_order_note;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    /**
     * Starts as the intent extra "order_desc", then showDetails overwrites it with the code the
     * server returned. It is the request parameter for all four server calls and is passed on to
     * the scan screen.
     */
    private String orderCode;
    /**
     * Holds the last successfully fetched order and is replaced on every details response.
     */
    private BusinessDatailModel.DataBean.OrderInfoBean orderInfoBean;
    /**
     * Copied from the fetched order. It sets the commit button's label in showDetails and picks
     * the request in onViewClicked, so the two status checks must keep the same mapping.
     */
    private String orderStatus;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_accept_order_desc;
    }

    @Override
    protected void initView() {
        setMyTitle("订单详情");
        ll_accept_order_note.setBackgroundColor(getResources().getColor(App.getMainColor()));
        // checkPermission must run first, because it fills the per list that requestPermission
        // reads.
        checkPermission();
        requestPermission();
    }

    @Override
    protected void initHttpData() {
        // Null if the launching screen did not put the "order_desc" extra.
        orderCode = getIntent().getStringExtra("order_desc");

        //请求订单详情
        orderDetails(orderCode);
    }

    @Override
    protected void onResume() {
        // Details are requested again on every resume, so returning from the scan or device-list
        // screen redraws from the server. This is in addition to the request in initHttpData.
        super.onResume();
        //请求订单详情
        orderDetails(orderCode);
    }

    /**
     * Called only from a successful details response. Each empty text field falls back to a
     * placeholder ("--", "" or a fixed message) so no view keeps stale text from a previous order.
     */
    private void showDetails(final BusinessDatailModel.DataBean.OrderInfoBean orderInfoBean) {

        List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList = orderInfoBean.getOrderDetailsList();
        initRecyclerview(orderDetailsList);

        String customName = orderInfoBean.getCustomName();
        if (!TextUtils.isEmpty(customName)) {
            tv_accept_order_desc_name.setText(customName);
        } else {
            tv_accept_order_desc_name.setText("--");
        }
        String customMobile = orderInfoBean.getCustomMobile();
        if (!TextUtils.isEmpty(customMobile)) {
            tv_accept_order_desc_phone.setText(customMobile);
        } else {
            tv_accept_order_desc_phone.setText("");
        }

        String receiveAddress = orderInfoBean.getReceiveAddress();
        if (!TextUtils.isEmpty(receiveAddress)) {
            tv_accept_order_desc_address.setText(receiveAddress);
        } else {
            tv_accept_order_desc_address.setText("");
        }

        // Overwrites the field, so later actions send the server's code rather than the intent
        // value.
        orderCode = orderInfoBean.getOrderCode();
        if (!TextUtils.isEmpty(orderCode)) {
            tv_accept_order_desc_code.setText(orderCode);
        } else {
            tv_accept_order_desc_code.setText("");
        }

        String createTime = orderInfoBean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            tv_accept_order_desc_time.setText(createTime);
        } else {
            tv_accept_order_desc_time.setText("");
        }

        //配送方式  门店自提 ：1 或送货上门  2
        // 配送类型 第三方配送 ：yes ；否则为商家配送
        // 是否机器自提 ：1是 否则不是

        String pickUpMethod = orderInfoBean.getPickUpMethod();  //配送方式  门店自提 ：1 或送货上门  2
        String isMachineGoods = orderInfoBean.getIsMachineGoods(); //是否机器自提
        String courierType = orderInfoBean.getCourierType(); //配送类型


        // For "1" (store pickup), the post-fee row is hidden and the firm name replaces the
        // receive address set above. For "2" (delivery), the post row is shown; machine-goods
        // orders also show the fetch block, and courierType "yes" gives the third-party label. Any
        // other value leaves visibility as the layout set it and the pickup-type text unchanged.
        if ("1".equals(pickUpMethod)) {
            //门店自提
            if ("1".equals(isMachineGoods)) {
                //售货机自提
                ll_accept_order_desc_post.setVisibility(View.GONE);
                tv_accept_order_desc_address.setText(orderInfoBean.getFirmName());//门店地址
                tv_accept_order_desc_pick_up_type.setText("售货机自提");
            } else {
                //门店自提
                ll_accept_order_desc_post.setVisibility(View.GONE);
                tv_accept_order_desc_address.setText(orderInfoBean.getFirmName());//门店地址
                tv_accept_order_desc_pick_up_type.setText("门店自提");
            }
        } else if ("2".equals(pickUpMethod)) {
            //送货上门
            if ("1".equals(isMachineGoods)) {
                //机器订单显示取货信息
                txt_post_price_des.setText("配送费");
                fetch_code_ll.setVisibility(View.VISIBLE);
                fetch_code_machine.setVisibility(View.VISIBLE);
                fetch_machine.setText(orderInfoBean.getFirmName());
            } else {
                //非机器订单隐藏取货信息
                fetch_code_machine.setVisibility(View.GONE);
                fetch_code_ll.setVisibility(View.GONE);

            }
            ll_accept_order_desc_post.setVisibility(View.VISIBLE);
            if ("yes".equals(courierType)) {
                tv_accept_order_desc_pick_up_type.setText("送货上门（第三方配送）");
            } else {
                tv_accept_order_desc_pick_up_type.setText("送货上门（商家配送）");
            }
        }

        // Deductions are parsed with Double.valueOf, formatted by CommentUtil.doubleNumberFormat
        // and prefixed with "-¥". For example, derateAmount "5" is formatted from 5.0. An empty
        // value shows "-¥0.00".
        String derateAmount = orderInfoBean.getDerateAmount();
        if (!TextUtils.isEmpty(derateAmount)) {
            tv_full_reduction_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(derateAmount)));
        }else {
            tv_full_reduction_money.setText("-¥0.00");
        }

        String firstOrderOff = orderInfoBean.getFirstOrderOff();
        if (!TextUtils.isEmpty(firstOrderOff)) {
            tv_first_reduction_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(firstOrderOff)));
        }else {
            tv_first_reduction_money.setText("-¥0.00");
        }
        String couponMoney = orderInfoBean.getCouponMoney();

        if (!TextUtils.isEmpty(couponMoney)) {
            tv_accept_order_desc_coupon.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(couponMoney)));
        }else {
            tv_accept_order_desc_coupon.setText("-¥0.00");
        }

        // The post fee uses "¥" without the minus sign because it is a charge, not a deduction.
        String postCost = orderInfoBean.getPostCost();
        if (!TextUtils.isEmpty(postCost)) {
            tv_accept_order_desc_post_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(postCost)));
        }else {
            tv_accept_order_desc_post_price.setText("¥0.00");

        }


        String realPayMoney = orderInfoBean.getRealPayMoney();

        // Unlike the deductions, an empty paid amount shows blank rather than a zero amount.
        if (!TextUtils.isEmpty(realPayMoney)) {
            tv_accept_order_desc_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(realPayMoney)));
        } else {
            tv_accept_order_desc_price.setText("");
        }

        String note = orderInfoBean.getNote();
        if (!TextUtils.isEmpty(note)) {
            tv_accept_order_note.setText(note);
        } else {
            tv_accept_order_note.setText("用户未填写");
        }

        String pickUpCode = orderInfoBean.getPickUpCode();
        if (!TextUtils.isEmpty(pickUpCode)) {
            fetch_validation.setText(pickUpCode);
        } else {
            fetch_validation.setText("-----");
        }

        // Takes the last five characters when the code is longer than five. For example,
        // "ABC123456" (length 9) gives substring(4, 9) = "23456". A code of five characters or
        // fewer shows the dashed placeholder.
        if(orderInfoBean.getOrderCode().length()>5){
            String last5Code = orderInfoBean.getOrderCode().substring(orderInfoBean.getOrderCode().length() - 5, orderInfoBean.getOrderCode().length());

            if (!TextUtils.isEmpty(last5Code)) {
                fetch_code.setText("订单后五位："+last5Code);
            } else {
                fetch_code.setText("订单后五位:-----");
            }
        }else {
            fetch_code.setText("订单后五位:-----");
        }


        // The scan row appears only for machine-goods delivery orders. The status branch below can
        // still hide it.
        if ("1".equals(isMachineGoods) && "2".equals(pickUpMethod)) {
            ll_scan.setVisibility(View.VISIBLE);
        }


        // Only non-machine orders get a print button. The listener captures the bean passed to
        // this call, so it prints the order as of the latest refresh. Each refresh calls
        // setRightText again.
        if (!"1".equals(isMachineGoods)) {
            getMyTitleBarView().setRightText("打印", 0, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //蓝牙打印
                    String s = new Gson().toJson(orderInfoBean);

                    bluetoothConn(s);
                }
            });
        }

        // "-2" maps to refund, "4" to confirm delivery and "3" to confirm pickup. Any other status
        // hides both the commit button and the scan row.
        orderStatus = orderInfoBean.getOrderStatus();
        if (orderStatus.equals("-2")) {
            tv_commit.setText("确认退款");
            tv_commit.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("4")) {
            tv_commit.setText("确认送达");
            tv_commit.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("3")) {
            tv_commit.setText("确认提货");
            tv_commit.setVisibility(View.VISIBLE);
        } else {
            tv_commit.setVisibility(View.GONE);
            ll_scan.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so each refresh replaces the whole
     * item list.
     */
    private void initRecyclerview(List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_order_desc.setLayoutManager(layoutManager);
        AcceptOrderDescAdapter acceptOrderDescAdapter = new AcceptOrderDescAdapter(orderDetailsList);
        recyclerview_order_desc.setAdapter(acceptOrderDescAdapter);
    }


    /**
     * The scan row opens QRLoginActivity with the current orderCode under the key "orderCode". The
     * commit button sends the request that matches orderStatus, and an unmatched status does
     * nothing.
     */
    @OnClick({R.id.ll_scan, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:

                Intent intent = new Intent(AcceptOrderDescActivity.this, QRLoginActivity.class);
                intent.putExtra("orderCode", orderCode);

                startActivity(intent);
                break;

            case R.id.tv_commit:
                if (orderStatus.equals("-2")) {
                    onRefundClicked();
                } else if (orderStatus.equals("4")) {
                    onConfirmClicked();

                } else if (orderStatus.equals("3")) {
                    onPickupClicked();
                }
        }
    }


    // -----------------------------------------打印机

    private PrintHelper printHelper;

    /**
     * The null check keeps a single PrintHelper, registered once, across repeated stop and start
     * cycles of this activity.
     */
    @Override
    public void onStart() {
        super.onStart();

        //打印监听
        if (printHelper == null) {
            printHelper = new PrintHelper(this);
            printHelper.reg();
        }
    }

    /**
     * PrintHelper.connState is static, so the disconnect depends on connection state shared by
     * every PrintHelper user, not only this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        printHelper.unReg();

        if (PrintHelper.connState) {
            printHelper.bluetoothDisConn();
        }
    }

    /**
     * Every activity result goes to PrintHelper, including the device-list result started with
     * request code 1 in bluetoothConn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        printHelper.onResultDeal(requestCode, resultCode, data);
    }

    /**
     * Nothing happens unless chikcBlue returns true. With no saved "bluetooth_address", the state
     * is marked disconnected and the device list opens, and its result comes back through
     * onActivityResult. With a saved address and connState true, the JSON prints. Otherwise the
     * connection starts and connState is set true without printing, so the print happens on the
     * next tap.
     */
    public void bluetoothConn(String json) {
        if (printHelper.chikcBlue()) {
            if (TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {
                PrintHelper.connState = false;
                startActivityForResult(new Intent(this, BluetoothDeviceList.class), 1);
            } else {
                if (PrintHelper.connState) {
                    //连接成功进行打印
                    printHelper.PrintDemo(json);
                } else {
                    //未连接时先连接
                    printHelper.bluetoothConn();
                    PrintHelper.connState = true;
                }

            }
        }
    }

    /**
     * Filled by checkPermission with each entry of permissions that is not yet granted.
     */
    private ArrayList<String> per = new ArrayList<>();
    private String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_PRIVILEGED,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    /**
     * Appends to per without clearing it first.
     */
    private void checkPermission() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                per.add(permission);
            }
        }
    }

    private void requestPermission() {
        // Nothing is requested when every permission is already granted. The results arrive under
        // request code 0x205.
        if (per.size() > 0) {
            String[] p = new String[per.size()];
            ActivityCompat.requestPermissions(this, per.toArray(p), 0x205);
        }
    }

    //    退款
    private void onRefundClicked() {
        // Sends method "order_refund" with orderCode. On success it hides the button and stores
        // true under "isRefreshOrder_refund" through SPUtil. orderStatus stays unchanged until the
        // next details refresh.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_refund");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String message, String data) {
                // Only the success path changes the UI. On failure the button stays visible, so
                // the merchant can tap it again.
                showToast("退款成功");

                tv_commit.setVisibility(View.GONE);
                SPUtil.put("isRefreshOrder_refund", true);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("退款失败，请稍后重试");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //    确认送达
    private void onConfirmClicked() {
        // Sends method "order_confirm_send" with orderCode. On success it hides the button and
        // stores true under "isRefreshOrder_delivering".
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_confirm_send");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String message, String data) {
                showToast("送达成功");

                tv_commit.setVisibility(View.GONE);
                SPUtil.put("isRefreshOrder_delivering", true);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("送达失败，请稍后重试");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //    提货
    private void onPickupClicked() {
        // Sends method "scan_confirm2" with orderCode. On success it hides the button and, unlike
        // the other two actions, stores no refresh flag.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "scan_confirm2");
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String message, String data) {
                showToast("提货成功");

                tv_commit.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("提货失败，请稍后重试");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //    订单详情
    private void orderDetails(String orderCode) {
        // The parameter shadows the field, so the request uses the value passed in. showDetails
        // may then overwrite the field with the server's code.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_details");
        map.put("orderCode", orderCode);

        // Makes the callback receive the response already parsed as a BusinessDatailModel.DataBean
        // object instead of a raw string.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, BusinessDatailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<BusinessDatailModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json,String message, BusinessDatailModel.DataBean s) {
                Log.e("Conker", "onSucceed: " + json);
                // Stores the order before drawing, so the print listener and the action handlers
                // work on this response's data.
                orderInfoBean = s.getOrderInfo();
                showDetails(orderInfoBean);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On failure the views keep whatever the previous successful response drew, or the
                // layout defaults if none succeeded.
                showToast("订单详情获取失败，请稍后重试");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
