/*
 * Shows one order's details to a merchant and lets the merchant act on it. The intent's extras
 * (orderStatus, isShopAffirm, pickUpMethod, or from_scan) pick the title, the visible rows and one
 * of five button bars. orderDetails then posts for the order, parses the JSON with Gson and hands
 * it to showDetails, which fills the views and stores the customer phone, coordinates and the
 * order bean used for printing. Each action button posts one request and, on success, returns
 * RESULT_OK and finishes. Delivery states also start a one-shot AMap location fix, which gives
 * goMap its route origin. PrintHelper is created in onStart and released in onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.OrderDetailsAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.OrderDetailBean;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.DeviceUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 订单详情 数据
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_name;//名称
    private ImageView iv_call_phone;//拨打电话
    private LinearLayout ll_address;//收货地址栏 上门配货
    private TextView tv_address;//地址
    private ImageView iv_goto_map;//前往地图
    private TextView tv_pickUpMethod;//配送方式
    private LinearLayout ll_pickUpMethod;//选择配送方式，比如待顾客自提等等
    private LinearLayout ll_send_time;//配送时间
    private TextView tv_send_time;//配送时间
    private LinearLayout ll_pick_time;//取货时间
    private TextView tv_pick_time;//取货时间
    private RecyclerView rv_details_goods;//商品

    private TextView tv_total_money;//总金额
    private TextView tv_red_envelope;//红包
    private TextView tv_post_money;//邮费
    private TextView tv_realpay_money;//实付金额
    private TextView tv_order_code;//订单编号
    private TextView tv_create_time;//创建(下单)时间
    private TextView tv_pay_time;//支付时间
    /**
     * Shown only together with tv_refund_time, for refund statuses -2 and -3.
     */
    private TextView tv14;
    private TextView tv_refund_time;//退款申请时间

    /**
     * Button bar for a confirmed order with status 3 and pickUpMethod 2; the other bars, ll2 to
     * ll5, are each tied to one state in initHttpData.
     */
    private LinearLayout ll1;//首页待发货
    private TextView tv1_print;//打印
    private TextView tv1_send_delivering;//开始配送

    private LinearLayout ll2;//已发货
    private TextView tv2_print;//打印

    private LinearLayout ll3;//一键打印
    private TextView tv3_print;//打印
    private TextView tv3_self_pick;//确认提货

    private LinearLayout ll4;//退款待处理
    private TextView tv4_refund_no;//不退款
    private TextView tv4_refund_yes;//同意退款

    private LinearLayout ll5;//首页待接单
    private TextView tv5_no;//不接单
    private TextView tv5_yes;//接单
    /**
     * Comes from the server in showDetails. It is passed to the goods adapter, and the value 2
     * turns on the group-buy overrides.
     */
    private int activityType;//活动类型 2拼团
    /**
     * Read only from the intent. It stays 0 on the scan path, so showDetails never enters its
     * group-buy branches for scanned orders.
     */
    private int orderStatus = 0;//状态 1未支付,3待处理,4配送中,7已完成,-1作废,-2退款待处理,-3退款完成
    private int isShopAffirm = 0; // 商家确认(1商家确认接单，0待确认)
    /**
     * Set first from the intent, then overwritten with the server's value in showDetails.
     */
    private int pickUpMethod = 0; //配送方式 1待顾客自提,2配货上门
    /**
     * Goes into every request URL; getStringExtra gives null when the extra is absent.
     */
    private String orderCode = "";
    /**
     * Only whether it is null matters: any non-null value selects the self-pickup layout.
     */
    private String from_scan = "";
    private PrintHelper printHelper;
    /**
     * Stays null until the detail request succeeds; the print buttons serialize whatever it holds
     * at tap time.
     */
    private OrderDetailBean.DataBean.OrderInfoBean orderInfoBean;//打印
    private String callPhone = "";
    /**
     * Route destination for goMap, filled from the order in showDetails; until then it is empty.
     */
    private String userLatitude = "";
    private String userLongitude = "";
    private String userAddress = "";
    /**
     * Set true by location error 12 and cleared when the user confirms the settings dialog. While
     * it is true, the map button opens that dialog instead of navigation.
     */
    private boolean isGotoSetting = false;//是否是定位权限不足

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order_details;
    }

    /**
     * Binds every view and registers this activity as the listener for eleven clickable views.
     * onClick routes each of them by id. initHttpData changes visibility on these fields, so they
     * must be bound before it runs.
     */
    @Override
    protected void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_call_phone = (ImageView) findViewById(R.id.iv_call_phone);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_goto_map = (ImageView) findViewById(R.id.iv_goto_map);
        tv_pickUpMethod = (TextView) findViewById(R.id.tv_pickUpMethod);
        ll_pickUpMethod = (LinearLayout) findViewById(R.id.ll_pickUpMethod);
        ll_send_time = (LinearLayout) findViewById(R.id.ll_send_time);
        tv_send_time = (TextView) findViewById(R.id.tv_send_time);
        ll_pick_time = (LinearLayout) findViewById(R.id.ll_pick_time);
        tv_pick_time = (TextView) findViewById(R.id.tv_pick_time);
        rv_details_goods = (RecyclerView) findViewById(R.id.rv_details_goods);

        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_red_envelope = (TextView) findViewById(R.id.tv_red_envelope);
        tv_post_money = (TextView) findViewById(R.id.tv_post_money);
        tv_realpay_money = (TextView) findViewById(R.id.tv_realpay_money);
        tv_order_code = (TextView) findViewById(R.id.tv_order_code);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv14 = (TextView) findViewById(R.id.tv14);
        tv_refund_time = (TextView) findViewById(R.id.tv_refund_time);

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tv1_print = (TextView) findViewById(R.id.tv1_print);
        tv1_send_delivering = (TextView) findViewById(R.id.tv1_send_delivering);

        ll2 = (LinearLayout) findViewById(R.id.ll2);
        tv2_print = (TextView) findViewById(R.id.tv2_print);

        ll3 = (LinearLayout) findViewById(R.id.ll3);
        tv3_print = (TextView) findViewById(R.id.tv3_print);
        tv3_self_pick = (TextView) findViewById(R.id.tv3_self_pick);

        ll4 = (LinearLayout) findViewById(R.id.ll4);
        tv4_refund_no = (TextView) findViewById(R.id.tv4_refund_no);
        tv4_refund_yes = (TextView) findViewById(R.id.tv4_refund_yes);

        ll5 = (LinearLayout) findViewById(R.id.ll5);
        tv5_no = (TextView) findViewById(R.id.tv5_no);
        tv5_yes = (TextView) findViewById(R.id.tv5_yes);
        iv_call_phone.setOnClickListener(this);
        iv_goto_map.setOnClickListener(this);
        tv1_print.setOnClickListener(this);
        tv1_send_delivering.setOnClickListener(this);
        tv2_print.setOnClickListener(this);
        tv3_print.setOnClickListener(this);
        tv3_self_pick.setOnClickListener(this);
        tv4_refund_no.setOnClickListener(this);
        tv4_refund_yes.setOnClickListener(this);
        tv5_no.setOnClickListener(this);
        tv5_yes.setOnClickListener(this);
    }

    /**
     * Chooses the screen layout from the intent and then loads the order. On the scan path, no
     * status extras are read. Otherwise the three status extras default to 0 when absent; a
     * combination that matches no branch leaves the title and bars untouched, but the details
     * still load.
     */
    @Override
    protected void initHttpData() {
        orderCode = getIntent().getStringExtra("orderCode");
        from_scan = getIntent().getStringExtra("from_scan");
        // A scanned order is always shown as waiting for customer pickup, with the confirm-pickup
        // bar.
        if (from_scan != null) {
            setMyTitle("待顾客自提");
            ll_pick_time.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            orderDetails();
        } else {
            orderStatus = getIntent().getIntExtra("orderStatus", 0);
            isShopAffirm = getIntent().getIntExtra("isShopAffirm", 0);
            pickUpMethod = getIntent().getIntExtra("pickUpMethod", 0);
            // An order with status 3 that the shop has not yet confirmed gets the accept/reject
            // bar ll5. Example: orderStatus=3, isShopAffirm=1, pickUpMethod=2 skips this branch
            // and the next, and lands in the home-delivery branch.
            if (orderStatus == 3 && isShopAffirm == 0) {
                setMyTitle("待接单");
                ll_pickUpMethod.setVisibility(View.VISIBLE);
                ll_pick_time.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);

            } else if (orderStatus == 3 && isShopAffirm == 1 && pickUpMethod == 1) {
                setMyTitle("待顾客自提");
                ll_pick_time.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);

            } else if (orderStatus == 3 && isShopAffirm == 1 && pickUpMethod == 2) {
                setMyTitle("待配货上门");
                ll_address.setVisibility(View.VISIBLE);
                ll_send_time.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.VISIBLE);
                // requestPermissions is asynchronous, so initLocation starts before the user
                // answers. A refusal reaches the listener as error code 12.
                checkPermission();
                initLocation();

            } else if (orderStatus == 4) {
                setMyTitle("配送中");
                ll_address.setVisibility(View.VISIBLE);
                ll_send_time.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                checkPermission();
                initLocation();
            } else if (orderStatus == 7) {
                setMyTitle("已完成");
                ll_pick_time.setVisibility(View.VISIBLE);

            } else if (orderStatus == -1) {
                setMyTitle("已作废");

            } else if (orderStatus == -2) {
                // Refund pending shows the refund time row and the refuse/agree bar ll4;
                // showDetails may hide that bar again for group-buy orders.
                setMyTitle("退款待处理");
                tv14.setVisibility(View.VISIBLE);
                tv_refund_time.setVisibility(View.VISIBLE);
                ll_pickUpMethod.setVisibility(View.VISIBLE);
                ll_pick_time.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);

            } else if (orderStatus == -3) {
                setMyTitle("退款完成");
                tv14.setVisibility(View.VISIBLE);
                tv_refund_time.setVisibility(View.VISIBLE);

            } else if (orderStatus == 1) {
                setMyTitle("未支付");

            }
            // The detail request is sent for every status, including ones that have no branch
            // above.
            orderDetails();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call_phone://打电话
                if (!TextUtils.isEmpty(callPhone)) {
                    CommentUtil.callPhoneTel(this, callPhone);
                } else {
                    showToast("当前暂无联系电话");
                }

                break;
            case R.id.iv_goto_map://到地图
                // After a permission error, the map button sends the user to settings instead of
                // starting navigation.
                if (isGotoSetting) {
                    jumpSetting();

                } else {
                    goMap();
                }
                break;
            // The three print buttons share one path: the current order bean is turned into JSON
            // and handed to the Bluetooth print flow.
            case R.id.tv1_print://首页待发货
            case R.id.tv2_print://已发货
            case R.id.tv3_print://首页一键打印
                bluetoothConn(new Gson().toJson(orderInfoBean));
                break;
            case R.id.tv1_send_delivering:
                beginDelivery();
                break;
            case R.id.tv3_self_pick:
                onConfirmClicked();//确认提货
                break;
            case R.id.tv4_refund_no:
                // The strings "0" and "1" go into the request URL unchanged.
                refundOrder("0");//退款 0否,1是
                break;
            case R.id.tv4_refund_yes:
                refundOrder("1");//退款 0否,1是
                break;
            case R.id.tv5_no:
                takeOrder("0");//是否接单 0否,1是
                break;
            case R.id.tv5_yes:
                takeOrder("1");//是否接单 0否,1是
                break;
        }
    }



    /**
     * Every activity result is forwarded to PrintHelper, including request code 1 from the
     * Bluetooth device list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        printHelper.onResultDeal(requestCode, resultCode, data);
    }

    /**
     * The null check means the helper is created and registered only once, even when the activity
     * is stopped and started again. onDestroy undoes the registration.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (printHelper == null) {
            printHelper = new PrintHelper(this);
            printHelper.reg();
        }

    }

    /**
     * Releases the resources in the reverse order of setup: print helper registration, any open
     * Bluetooth connection, then the location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (printHelper != null) {

            printHelper.unReg();
            // connState is a static flag on PrintHelper, so it is shared by every helper instance
            // rather than belonging to this activity.
            if (PrintHelper.connState) {
                printHelper.bluetoothDisConn();
            }
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Builds a new vertical list and a new adapter on each call. activityType must already hold
     * the server value, which showDetails ensures by setting it first.
     */
    private void initRecyclerview(List<OrderDetailBean.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsListList) {
        //从上到下
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_details_goods.setLayoutManager(llm);
        rv_details_goods.setHasFixedSize(true);
        // Keeps the list from handling nested scrolling itself.
        rv_details_goods.setNestedScrollingEnabled(false);
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(this, orderDetailsListList, activityType);
        rv_details_goods.setAdapter(adapter);
    }

    //----------------------蓝牙打印
    public void bluetoothConn(final String str) {
        if (printHelper.chikcBlue()) {
            if (TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {//第一次打印
                PrintHelper.connState = false;
                Intent bleIntent = new Intent(OrderDetailsActivity.this, BluetoothDeviceList.class);
                startActivityForResult(bleIntent, 1);
            } else {
                if (PrintHelper.connState) {
                    printHelper.PrintDemo(str);
                } else {
                    printHelper.bluetoothConn();
                    PrintHelper.connState = true;
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Confirming clears isGotoSetting and
     * opens this app's system settings page. Cancelling keeps the flag set, so the next map tap
     * shows the dialog again.
     */
    private void jumpSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("定位权限申请");
        builder.setMessage("定位权限已经关闭，请到设置界面开启");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isGotoSetting = false;
                Uri packageURI = Uri.parse("package:com.fenmerix.guoranhaomerchant");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Asks for coarse location only when it is currently denied; the request code is passed
     * through unchanged.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10011);
        }
    }

    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // Network timeout in milliseconds: 20000 ms is 20 s.
        mLocationOption.setHttpTimeOut(20000);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Route origin for goMap. It stays 0.0, 0.0 with a null address until a successful fix
     * arrives, so tapping the map button earlier sends those values.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddress;

    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    Log.e("OrderDetailsActivity", "MyLocation：" + location.toString());
                    //经度
                    mLongitude = location.getLongitude();
                    //纬度
                    mLatitude = location.getLatitude();
                    mAddress = location.getAddress();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // Error 4 shows a network hint. Error 12 shows a permission hint and sets
                    // isGotoSetting so the map button leads to settings. Any other code shows a
                    // generic retry message.
                    if (location.getErrorCode() == 4) {
                        showToast("请检查网络是否通畅");
                    } else if (location.getErrorCode() == 12) {
                        showToast("权限不足，服务请求被拒绝，请开启权限");
                        isGotoSetting = true;
                    } else {
                        showToast("定位失败，请重新定位");
                    }
                }
            }
        }
    };

    /**
     * 去地图
     */
    private void goMap() {
        if (DeviceUtils.isAvilible(this, "com.autonavi.minimap")) {
            //高德
            try {
                // Place names are passed through Uri.encode; the coordinates are inserted as the
                // strings held in the fields.
                Intent intent = Intent.getIntent("amapuri://route/plan/?sid=BGVIS1&slat=" + mLatitude + "&slon=" + mLongitude + "&sname=" +
                        Uri.encode(mAddress) + "&did=BGVIS2&dlat=" + userLatitude + "&dlon=" + userLongitude + "&dname=" +
                        Uri.encode(userAddress) + "&dev=0&t=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (DeviceUtils.isAvilible(this, "com.baidu.BaiduMap")) {
            //百度
            try {
                // This scheme takes each point as a "latitude,longitude" pair and states the
                // coordinate type explicitly.
                Intent intent = Intent.getIntent("baidumap://map/direction?region=beijing&origin=" + mLatitude + "," + mLongitude + "&destination=" + userLatitude + "," + userLongitude + "&mode=driving&coord_type=gcj02");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (DeviceUtils.isAvilible(this, "com.tencent.map")) {
            try {
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive&from=" + mAddress + "&fromcoord=" + mLatitude + "," + mLongitude + "&to=" + userAddress + "&tocoord=" + userLatitude + "," + userLongitude + "&referer=YOUR_TENCENT_MAP_KEY");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "未检测到地图，请安装后使用。", Toast.LENGTH_LONG).show();
            Uri locationUrl = Uri.parse("market://details?id=com.autonavi.minimap");
            startActivity(new Intent(Intent.ACTION_VIEW, locationUrl));
        }

    }

    /**
     * Fills the screen from one server response and caches the values that other methods read
     * later: the print bean, the phone number and the destination. Empty name or address shows
     * "--". An empty money field shows as 0. Example: couponMoney "5" gives "-¥5", and an empty
     * couponMoney gives "-¥0".
     */
    private void showDetails(OrderDetailBean.DataBean dataBean) {
        orderInfoBean = dataBean.getOrderInfo();
        // Must be set before initRecyclerview, because the adapter receives it.
        activityType = orderInfoBean.getActivityType();
        initRecyclerview(orderInfoBean.getOrderDetailsList());

        String customName = orderInfoBean.getCustomName();
        tv_name.setText(TextUtils.isEmpty(customName) ? "--" : customName);
        callPhone = orderInfoBean.getCustomMobile();
        userLatitude = orderInfoBean.getLatitude();
        userLongitude = orderInfoBean.getLongitude();
        String address = orderInfoBean.getReceiveAddress();
        userAddress = address;
        tv_address.setText(!TextUtils.isEmpty(address) ? userAddress : "--");

        //配送方式 1待顾客自提,2配货上门
        pickUpMethod = Integer.parseInt(orderInfoBean.getPickUpMethod());

        if (pickUpMethod == 1) {
            tv_pickUpMethod.setText("待顾客自提");
            // The pickup code is appended to the confirm button; for example, code 1234 gives the
            // label ending "(1234)".
            tv3_self_pick.setText("确认提货(" + orderInfoBean.getPickUpCode() + ")");
        } else if (pickUpMethod == 2) {
            tv_pickUpMethod.setText("待配货上门");
        }
        // The same preSendTime feeds both rows; initHttpData decides which row is visible.
        tv_send_time.setText(orderInfoBean.getPreSendTime());//预计配送时间
        tv_pick_time.setText(orderInfoBean.getPreSendTime());//自提时间

        tv_total_money.setText("¥" + (!TextUtils.isEmpty(orderInfoBean.getGoodsMoney()) ? orderInfoBean.getGoodsMoney() : "0"));
        tv_red_envelope.setText("-¥" + (!TextUtils.isEmpty(orderInfoBean.getCouponMoney()) ? orderInfoBean.getCouponMoney() : "0"));//红包
        tv_post_money.setText("¥" + (!TextUtils.isEmpty(orderInfoBean.getPostCost()) ? orderInfoBean.getPostCost() : "0"));//邮费
        tv_realpay_money.setText("¥" + (!TextUtils.isEmpty(orderInfoBean.getRealPayMoney()) ? orderInfoBean.getRealPayMoney() : "0"));//实付金额
        tv_order_code.setText(orderInfoBean.getOrderCode());
        tv_create_time.setText(orderInfoBean.getCreateTime());
        tv_pay_time.setText(orderInfoBean.getPayTime());
        // The refund record is optional; without it, the refund time text is left as it was.
        if (dataBean.getRefundRecord() != null) {
            tv_refund_time.setText(dataBean.getRefundRecord().getApplyTime());

        }

        // Group-buy orders override the layout chosen in initHttpData, using the status from the
        // intent. For an unconfirmed status-3 order, an empty groupStatus stays -1 and keeps the
        // accept/reject bar. The values 0, 1 and 2 retitle the screen and hide that bar. For
        // refund statuses, the refund bar ll4 is hidden.
        if (activityType == 2) {//拼团
            if ((orderStatus == 3 && isShopAffirm == 0)) {
                int groupStatus = -1;
                if (!TextUtils.isEmpty(orderInfoBean.getGroupStatus())) {
                    groupStatus = Integer.parseInt(orderInfoBean.getGroupStatus());//1成功  2失败 0拼团中
                }
                if (groupStatus == 0) {
                    setMyTitle("拼团中");
                    ll5.setVisibility(View.GONE);
                } else if (groupStatus == 1) {
                    setMyTitle("拼团成功");
                    ll5.setVisibility(View.GONE);
                } else if (groupStatus == 2) {
                    setMyTitle("拼团失败");
                    ll5.setVisibility(View.GONE);
                }
            } else if (orderStatus == -2) {
                setMyTitle("退款待处理");
                tv14.setVisibility(View.VISIBLE);
                tv_refund_time.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
            } else if (orderStatus == -3) {
                setMyTitle("退款完成");
                tv14.setVisibility(View.VISIBLE);
                tv_refund_time.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接口
     */
    private void orderDetails() {
        MyHttpRequest.getInstance().post(this, UrlInterface.getOrderDetails(orderCode), new RequestCallback() {

            @Override
            public void onSucceed(String result) {
                OrderDetailBean orderListBean = new Gson().fromJson(result, OrderDetailBean.class);
                OrderDetailBean.DataBean data = orderListBean.getData();
                showDetails(data);

            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 是否接单
     *
     * @param type 1接单 0不接单
     */
    private void takeOrder(String type) {//是否接单 0否,1是
        MyHttpRequest.getInstance().post(this, UrlInterface.orderToTakeYesOrNo(orderCode, type), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                // type is captured by the anonymous callback, which is allowed because it is never
                // reassigned.
                if (type.equals("1")) {
                    showToast("接单成功");
                } else {
                    showToast("不接单成功");
                }
                //返回到主页
                Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 是否退款
     */
    private void refundOrder(String type) {//退款 0否,1是
        MyHttpRequest.getInstance().post(this, UrlInterface.orderToRefundYesOrNo(orderCode, type), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                if (type.equals("1")) {//1同意退款 0不退款
                    showToast("退款成功");
                } else {
                    showToast("不退款成功");
                }
                //返回到主页
                Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 顾客自提，确认提货
     */
    private void onConfirmClicked() {

        MyHttpRequest.getInstance().post(this, UrlInterface.orderToConfirm(orderCode, "1"), new RequestCallback() {

            @Override
            public void onSucceed(String result) {

                showToast("提货成功");
                //返回到主页
                Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                setResult(-1, intent);
                finish();

            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 配货上门，开始配送
     */
    private void beginDelivery() {
        MyHttpRequest.getInstance().post(this, UrlInterface.orderToDelivery(orderCode, SPUtil.getString("firmId")), new RequestCallback() {

            @Override
            public void onSucceed(String result) {

                showToast("开始配送");
                //返回到主页
                Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                setResult(-1, intent);
                finish();

            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
