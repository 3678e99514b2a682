/*
 * Shows a merchant's orders in four status tabs and lets the user act on each order from the list.
 * Each tab sends a status code "1" to "4", and results load page by page from the server through
 * HttpUtils into orderList, which OrderListAdapter draws. orderType, pageNo and orderList are
 * shared by all requests. A tab switch, a pull-to-refresh or a return from the details screen
 * clears the list, sets pageNo to 1 and fetches again, while load-more raises pageNo. Row buttons
 * send accept, reject, refund, pickup or delivery requests, and these callbacks compare the tab
 * captured at request time before changing rows. A popup searches by a six-character pickup code,
 * typed or dictated through the speech recognizer, and printing sends order details to PrintHelper
 * over Bluetooth.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.MessageHistoryActivity;
import com.fenmerix.guoranhaomerchant.activity.QRLoginActivity;
import com.fenmerix.guoranhaomerchant.activity.order.OrderDetailsActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.OrderListAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.model.OrderListModel;
import com.fenmerix.guoranhaomerchant.model.SearchPackUpCodeModel;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.JsonUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;
import com.fenmerix.guoranhaomerchant.utils.iflytek.FucUtil;
import com.fenmerix.guoranhaomerchant.utils.iflytek.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A simple {@link Fragment} subclass.
 */
public class Order2Fragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView iv_scan, iv_search_input, iv_message_dian;
    private RelativeLayout rl_message;
    private RecyclerView rv_order;
    /**
     * The adapter is built on this same list instance, so rows change only by editing it in place
     * and then calling one of the adapter's notify methods.
     */
    private List<OrderListModel.DataBeanX.DataBean> orderList = new ArrayList<>();
    private OrderListAdapter listAdapter;
    private LinearLayout ll_new, ll_distribute, ll_refund, ll_all;
    private TextView tv_new, tv_distribute, tv_refund, tv_all;
    private View tv_new_line, tv_distribute_line, tv_refund_line, tv_all_line;
    private TwinklingRefreshLayout trefresh_order;
    /**
     * Values "1" to "4" match the four tabs set in onClick. Request callbacks compare against this
     * field to drop replies that belong to a tab the user has left.
     */
    private String orderType = "1";//请求的订单类型，默认为【新订单】

    /**
     * Tab index 0 to 3 used by updateCurrentIndex for highlighting. It is always set together with
     * orderType, so index n pairs with type n+1.
     */
    private int currentIndex = 0;

    /**
     * Sent with every list request as the page size.
     */
    private int pageSize = 10;
    /**
     * One-based page number: page 1 means a fresh load, and anything higher means load-more.
     * getOrderList lowers it again when a load-more fails.
     */
    private int pageNo = 1;

    /**
     * Holds the details of the order last fetched for printing, set in orderDetails.
     */
    private BusinessDatailModel.DataBean.OrderInfoBean orderInfoBean;

    /**
     * Created and registered once in onStart, then unregistered in onDestroy.
     */
    private PrintHelper printHelper;

    /**
     * Shown instead of the list when orderList is empty after a load.
     */
    private ImageView iv_not_datas;//无数据提示

    /**
     * Non-null only while the search popup exists. Both dismiss paths set it back to null, so the
     * next tap on the search icon builds a new popup.
     */
    private PopupWindow menuPop;
    private View menuView;
    //语音输入
    private ImageView iv_yuyin, iv_close_dialog;
    /**
     * These popup views are bound in initYuYinPop and stay null until the popup has been shown
     * once.
     */
    private TextView tv_search_order;
    private EditText et_search;
    private RelativeLayout rl_yuyin_dialog;
    //语音动画
    private ImageView iv_voice_dynic;
    /**
     * Frame animation taken from iv_voice_dynic; it starts as soon as the popup is built.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Request code that links the audio permission request to the annotated
     * requestAudioPermissions method.
     */
    private final static int REQUEST_CODE_AUDIO_PERMISSIONS = 2;
    /**
     * Static counter that onResult only increments and prints to standard output.
     */
    private static int flg = 0;

    /**
     * Reject-reason picker built once in initNoSelect and shown from onOrderNoClick.
     */
    private OptionsPickerView noOptionsView;
    /**
     * Three fixed reasons. The picker sends the chosen index plus one, not the text, as the reject
     * reason.
     */
    private List<String> reasonDatas;

    /**
     * Gives BaseFragment the layout resource it inflates for this screen.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_order2;
    }

    /**
     * Binds every view, attaches the adapter and its row callbacks, then sets up the refresh
     * layout, the speech objects and the reject picker. rv_order must be found before
     * initTrefresh, because that method passes it to setTargetView.
     */
    @Override
    protected void initView(View view) {
        hideTitleBar();

        iv_scan = view.findViewById(R.id.iv_scan);
        iv_search_input = view.findViewById(R.id.iv_search_input);
        iv_message_dian = view.findViewById(R.id.iv_message_dian);
        rl_message = view.findViewById(R.id.rl_message);

        ll_new = view.findViewById(R.id.ll_new);
        tv_new = view.findViewById(R.id.tv_new);
        tv_new_line = view.findViewById(R.id.tv_new_line);
        ll_distribute = view.findViewById(R.id.ll_distribute);
        tv_distribute = view.findViewById(R.id.tv_distribute);
        tv_distribute_line = view.findViewById(R.id.tv_distribute_line);
        ll_refund = view.findViewById(R.id.ll_refund);
        tv_refund = view.findViewById(R.id.tv_refund);
        tv_refund_line = view.findViewById(R.id.tv_refund_line);
        ll_all = view.findViewById(R.id.ll_all);
        tv_all = view.findViewById(R.id.tv_all);
        tv_all_line = view.findViewById(R.id.tv_all_line);

        trefresh_order = view.findViewById(R.id.trefresh_order);
        rv_order = view.findViewById(R.id.rv_order);
        iv_not_datas = view.findViewById(R.id.iv_not_datas);

        // Vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_order.setLayoutManager(layoutManager);
        listAdapter = new OrderListAdapter(getActivity(), orderList);
        rv_order.setAdapter(listAdapter);
        // Each callback receives the adapter position and reads the matching order from orderList
        // at click time.
        listAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Orders with activity type 8 cannot open the details screen; a toast is shown and
                // nothing else happens.
                if (orderList.get(position).getActivityType() == 8) {
                    showToast("该商品是线下商品，无法查看详情");
                    return;
                }

                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderCode", orderList.get(position).getOrderCode());
                intent.putExtra("orderStatus", orderList.get(position).getOrderStatus());//订单状态
                intent.putExtra("isShopAffirm", orderList.get(position).getIsShopAffirm());
                intent.putExtra("pickUpMethod", orderList.get(position).getPickUpMethod());
                // Request code 2002 makes onActivityResult reload the current tab from page 1 when
                // the details screen closes, so status changes made there show up.
                startActivityForResult(intent, 2002);
            }

            // Accepting sends yesOrNo "1" with an empty reject reason.
            @Override
            public void onOrderYesClick(View view, int position) {
                //新订单中的接单
                takeOrder(orderList.get(position).getOrderCode(), "1", "", position);
            }

            // Rejection is two-step: this handler only opens the picker, and the actual request is
            // sent from the picker's select callback.
            @Override
            public void onOrderNoClick(View view, int position) {
                //新订单中的拒单
                DisplayUtils.hintKeyBoard(getActivity());
                // The picker is shown only if it exists and is not already on screen.
                if (noOptionsView != null && !noOptionsView.isShowing()) {
                    noOptionsView.show();
                }
                // The order code and position are saved through SPUtil because the picker callback
                // has no row context. It reads these two keys back when a reason is picked.
                SPUtil.put("no_order_code", orderList.get(position).getOrderCode());
                SPUtil.put("no_position", position);
            }

            // Printing first fetches full order details; orderDetails then hands them to
            // bluetoothConn.
            @Override
            public void onPrintClick(View view, int position) {
                //打印
                orderDetails(orderList.get(position).getOrderCode());
            }

            // Pickup confirmation removes the row on success; see onConfirmClicked.
            @Override
            public void onSelfPickClick(View view, int position) {
                //提货
                onConfirmClicked(orderList.get(position).getOrderCode(), position);
            }

            // Starting delivery keeps the row and only changes its status; see beginDelivery.
            @Override
            public void onSendDeliveringClick(View view, int position) {
                //派送
                beginDelivery(orderList.get(position).getOrderCode(), position);
            }

            // Refund decision sends "0" here and "1" in onRefundYesClick.
            @Override
            public void onRefundNoClick(View view, int position) {
                //拒绝退单
                refundOrder(orderList.get(position).getOrderCode(), "0", position);
            }

            @Override
            public void onRefundYesClick(View view, int position) {
                //同意退单
                refundOrder(orderList.get(position).getOrderCode(), "1", position);
            }
        });

        // All header and tab clicks go to onClick below.
        iv_scan.setOnClickListener(this);
        iv_search_input.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        ll_new.setOnClickListener(this);
        ll_distribute.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
        ll_all.setOnClickListener(this);

        // Refresh setup, speech objects and the reject picker are built last, after every view
        // they touch has been found.
        initTrefresh();
        //科大讯飞SDK初始化
        init();
        initNoSelect();
    }


    /**
     * Sends three independent requests: the unread-message flag, the tab counts and page 1 of the
     * current tab. No order between their replies is assumed.
     */
    @Override
    protected void initHttpData() {
        getMessageStatu();
        getOrderCount();
        getOrderList(orderType);
    }

    /**
     * Each tab case sets currentIndex and orderType, repaints the tabs and clears the list. The
     * clear is notified before the fetch, so old rows disappear at once. pageNo is then reset to
     * 1. For example, tapping the refund tab gives currentIndex 2 and orderType "3", then requests
     * status "3", page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new:
                currentIndex = 0;
                orderType = "1";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;

                getOrderList(orderType);
                break;
            case R.id.ll_distribute:
                currentIndex = 1;
                orderType = "2";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
            case R.id.ll_refund:
                currentIndex = 2;
                orderType = "3";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
            case R.id.ll_all:
                currentIndex = 3;
                orderType = "4";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
            case R.id.iv_scan:
                startActivity(QRLoginActivity.class);
                break;
            case R.id.iv_search_input:
                // The popup is built and shown only when none exists, so tapping again while it is
                // open does nothing.
                if (menuPop == null) {
                    initYuYinPop();
                }
                break;
            case R.id.rl_message:
                startActivity(MessageHistoryActivity.class);
                // The unread dot is hidden locally; no request is sent here.
                iv_message_dian.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * onStart can run many times, so the null check creates and registers PrintHelper only once
     * for this fragment instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (printHelper == null) {
            printHelper = new PrintHelper(getActivity());
            printHelper.reg();
        }
    }

    /**
     * Releases the printer receiver, drops the Bluetooth link if the static connState says one is
     * open, then cancels and destroys the recognizer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (printHelper != null) {
            printHelper.unReg();
            if (PrintHelper.connState) {
                printHelper.bluetoothDisConn();
            }
        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * Code 2002 comes from the details screen and reloads the current tab from page 1. Every other
     * request code goes to printHelper, including code 1 from the device list opened in
     * bluetoothConn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002) {
            orderList.clear();
            listAdapter.notifyDataSetChanged();
            pageNo = 1;
            pageNo = 1;
            getOrderList(orderType);
        } else {
            // printHelper is set in onStart, which runs before any activity started from here can
            // return a result.
            printHelper.onResultDeal(requestCode, resultCode, data);
        }
    }

    /**
     * Both EasyPermissions callbacks are left empty, so a denial only means the voice overlay
     * never opens.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * EasyPermissions runs this annotated method again once both permissions are granted under
     * code 2. On that second pass it takes the else branch.
     */
    @AfterPermissionGranted(REQUEST_CODE_AUDIO_PERMISSIONS)
    private void requestAudioPermissions() {
        // Both permissions must be held before recording starts.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(getActivity(), "是否允许获取录音权限", REQUEST_CODE_AUDIO_PERMISSIONS, perms);
        } else {
            // Shows the listening overlay and hides the keyboard before dictation starts.
            rl_yuyin_dialog.setVisibility(View.VISIBLE);
            DisplayUtils.hintKeyBoard(getActivity());
            startAudio();
        }
    }

    /**
     * Builds the reject picker over reasonDatas. Selecting the third reason gives options1 = 2, so
     * "3" is sent as rejectReason for the order code and position saved by onOrderNoClick.
     */
    private void initNoSelect() {
        reasonDatas = new ArrayList<>();
        reasonDatas.add("商品缺货");
        reasonDatas.add("商家休息");
        reasonDatas.add("无人配送");
        noOptionsView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String reason = reasonDatas.get(options1);
                // Converts the zero-based picker index to the one-based reason number the request
                // sends.
                int positionDesc = options1 + 1;
                takeOrder(SPUtil.getString("no_order_code"), "0", positionDesc + "", SPUtil.getInt("no_position"));
            }
        })
                .setCancelColor(getResources().getColor(App.getMainColor()))
                .setSubmitColor(getResources().getColor(App.getMainColor()))
                .build();
        // A single-level picker; only options1 is meaningful in the callback.
        noOptionsView.setPicker(reasonDatas);
    }

    /**
     * Inflates a full-screen popup holding the search box, the voice button and the listening
     * overlay. It is made focusable so the EditText can take keyboard input.
     */
    private void initYuYinPop() {
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_order_input, null);
        menuPop = new PopupWindow(menuView
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setFocusable(true);
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the reference whenever the popup closes, including by the back key, so
                // onClick rebuilds it next time.
                menuPop = null;
            }
        });
        iv_yuyin = menuView.findViewById(R.id.iv_yuyin);
        et_search = menuView.findViewById(R.id.et_search);
        tv_search_order = menuView.findViewById(R.id.tv_search_order);
        rl_yuyin_dialog = menuView.findViewById(R.id.rl_yuyin_dialog);
        iv_close_dialog = menuView.findViewById(R.id.iv_close_dialog);
        iv_voice_dynic = menuView.findViewById(R.id.iv_voice_dynic);
        // The voice animation starts when the popup is built and keeps running while the popup
        // exists.
        iv_voice_dynic.setImageResource(R.drawable.voice_animation);
        animationDrawable = (AnimationDrawable) iv_voice_dynic.getDrawable();
        animationDrawable.start();

        iv_yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行无弹窗语音提示
                requestAudioPermissions();
            }
        });

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_yuyin_dialog.setVisibility(View.GONE);
            }
        });

        tv_search_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed before checking, and empty input and wrong length get the
                // same toast. For example, " 12345 " becomes "12345" with length 5 and is
                // rejected; only exactly six characters are searched.
                String packUpCode = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(packUpCode)) {
                    showToast("请输入6位数的提货码");
                } else if (packUpCode.length() != 6) {
                    showToast("请输入6位数的提货码");
                } else {
                    searchPackUpCode(packUpCode);
                }
            }
        });

        // A tap on the popup's background closes it and drops the reference.
        menuView.setOnClickListener(new View.OnClickListener() {//点击背景，则popupwindow 消失
            @Override
            public void onClick(View v) {
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }
        });

        // Shown in the window of the search icon at the start edge; because the popup fills the
        // screen, the offsets are zero.
        menuPop.showAtLocation(iv_search_input, Gravity.START, 0, 0);
    }

    /**
     * Starts one microphone dictation session. A null mIat means the recognizer was not created,
     * so only a toast is shown.
     */
    private void startAudio() {
        DisplayUtils.hintKeyBoard(getActivity());
        if (null == mIat) {
            this.showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
        } else {
            // Clears the plain buffer, the text box and the per-sn results, so a new dictation
            // replaces earlier text instead of appending to it.
            buffer.setLength(0);
            et_search.setText("");
            mIatResults.clear();
            // 设置参数
            setParam();
            // The shown code never sets isShowDialog to true, so the listener path below is the
            // one taken.
            if (isShowDialog) {
                // 显示听写对话框
                mIatDialog.setListener(mRecognizerDialogListener);
                mIatDialog.show();
                showToast("请开始说话…");

            } else {
                // 不显示听写对话框
                ret = mIat.startListening(mRecognizerListener);
                // startListening returns an SDK error code; only ErrorCode.SUCCESS means recording
                // began.
                if (ret != ErrorCode.SUCCESS) {
                    this.showToast("听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                } else {
                    this.showToast("请开始说话…");
                }
                // The overlay is shown whether or not listening started, and onEndOfSpeech hides
                // it again.
                rl_yuyin_dialog.setVisibility(View.VISIBLE);
            }
        }

    }

    /*
********************************科大讯飞SDK初始化******************************************************************************************
 */
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Preferences file that setParam reads for accent, end-point timeouts and punctuation, each
     * with a default when the key is missing.
     */
    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * Selects the branch in onResult: "json" goes through printResult, and "plain" appends raw
     * text to buffer.
     */
    private String resultType = "json";
    private String language = "zh_cn";
    /**
     * Builds the text in plain mode only; json mode uses mIatResults.
     */
    private StringBuffer buffer = new StringBuffer();
    private String TAG = "科大讯飞";
    /**
     * When false, startAudio records through mRecognizerListener without the SDK's dialog.
     */
    boolean isShowDialog = false;
    /**
     * Left false, so onResult never schedules executeStream.
     */
    private boolean cyclic = false;// 音频流识别是否循环调用

    /**
     * Last return code from startListening.
     */
    private int ret = 0;// 函数调用返回值

    /**
     * Creates the headless recognizer and the dialog recognizer, both reporting to mInitListener,
     * and opens the settings preferences. This must run before startAudio or setParam, which use
     * mIat and mSharedPreferences.
     */
    private void init() {
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);

        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);

        mSharedPreferences = getActivity().getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        // Only logs the code and shows a toast on failure; a failed init does not null mIat.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        // setParam first clears all parameters, so each session sends the full set again. With
        // language left at "zh_cn", this branch runs and takes the accent from preferences,
        // defaulting to "mandarin".
        if (language.equals("zh_cn")) {
            String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
            Log.e(TAG, "language:" + language);//设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }
        // Logs the language the recognizer actually holds after the branch above.
        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径，保存音频格式为wav
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Every session uses the same wav path under the external storage root.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        private AnimationDrawable animationDrawable;

        // The rest of the session flow runs through these callbacks: begin, end, partial results
        // and errors each update the popup.
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showToast("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // Errors show only the SDK's plain description; nothing is reset here.
            showToast(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showToast("结束说话");
            // Hides the listening overlay once the end of speech is detected, while results may
            // still arrive.
            rl_yuyin_dialog.setVisibility(View.GONE);
        }

        // Results can arrive in several parts for one utterance. In json mode each part is merged
        // by its sn in printResult; in plain mode it is appended. The cursor is then moved to the
        // end of the text.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            System.out.println(flg++);
            if (resultType.equals("json")) {
                printResult(results);
            } else if (resultType.equals("plain")) {
                buffer.append(results.getResultString());
                et_search.setText(buffer.toString());
                et_search.setSelection(et_search.length());
            }
            // Only in cyclic mode does the last part post message 1 to han after 100 ms, which
            // calls executeStream again.
            if (cyclic & isLast) {
                Message message = Message.obtain();
                message.what = 1;
                han.sendMessageDelayed(message, 100);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Dialog-mode results go through the same sn merge as the headless listener.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

    };

    /**
     * Rebuilds the full dictated text after each partial result. The text is parsed from the
     * result JSON and stored under that result's sn, replacing any earlier part with the same sn.
     * All parts are then joined in insertion order. For example, sn "1" giving "12" and sn "2"
     * giving "3456" fill the box with "123456".
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result is not valid JSON, sn stays null and the text is stored under the null
            // key, which HashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LinkedHashMap keeps parts in arrival order, while a repeated sn keeps its first
        // position.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        et_search.setText(resultBuffer.toString());
        et_search.setSelection(et_search.length());
    }

    /**
     * 音频流识别
     */

    private void executeStream() {

        // Recognizes a bundled audio file instead of the microphone. State is cleared as in
        // startAudio, and the audio source is set after setParam because setParam clears all
        // parameters.
        buffer.setLength(0);
        et_search.setText(null);
        mIatResults.clear();
        // 设置参数
        setParam();
        // 设置音频来源为外部文件
        mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            this.showToast("识别失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            // When listening has started, the file's bytes are written in chunks of one third of
            // its length, with a one-second sleep between writes on the calling thread.
            // stopListening then marks the end of input.
            byte[] audioData = FucUtil.readAudioFile(getActivity(), "iattest.wav");

            if (null != audioData) {
                showToast("开始音频流识别");
                // 将音频数据切分为三段，分段写入
                ArrayList<byte[]> bytes = FucUtil.splitBuffer(audioData, audioData.length, audioData.length / 3);
                for (int i = 0; i < bytes.size(); i++) {
                    mIat.writeAudio(bytes.get(i), 0, bytes.get(i).length);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
                mIat.stopListening();

            } else {
                // No audio could be read, so the started session is cancelled instead of left
                // open.
                mIat.cancel();
                showToast("读取音频流失败");
            }
        }
    }

    /**
     * Runs executeStream for message 1, which onResult posts only in cyclic mode.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                executeStream();
            }
        }
    };

    /*
***************************************蓝牙连接与断开******************************************************************************
 */


    public void bluetoothConn(String json) {
        // Printing runs only when printHelper.chikcBlue() returns true. With no saved device
        // address, the device list opens with request code 1 and its result reaches printHelper
        // through onActivityResult. When connected, the JSON is printed. Otherwise this call only
        // connects and marks connState true, so the same order prints on the next tap.
        if (printHelper.chikcBlue()) {
            // 進行藍牙的連接
            if (TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {
                PrintHelper.connState = false;
                startActivityForResult(new Intent(getActivity(), BluetoothDeviceList.class), 1);
            } else {
                if (PrintHelper.connState) {
                    printHelper.PrintDemo(json);
                } else {
                    printHelper.bluetoothConn();
                    PrintHelper.connState = true;
                }
            }
        }
    }

    //**************************************以下为刷新**********************************************************************/

    private void initTrefresh() {
        // Sets up the pull-to-refresh header with fixed heights and no over-scroll, and makes
        // rv_order the view the gestures act on.
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_order.setHeaderView(header);
        trefresh_order.setEnableOverScroll(false);// 关闭过度滚动
        trefresh_order.setFloatRefresh(true);// 浮动刷新，内容视图不随刷新头部偏移而偏移
        trefresh_order.setHeaderHeight(140);
        trefresh_order.setMaxHeadHeight(240);
        trefresh_order.setTargetView(rv_order);
        trefresh_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh also reloads the tab counts, then restarts the current tab at
                // page 1.
                getOrderCount();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                pageNo = 1;
                getOrderList(orderType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page of the same tab. If it fails, getOrderList
                // lowers pageNo again so the page can be retried.
                pageNo++;
                getOrderList(orderType);
            }
        });
    }

    /**
     * Colours the selected tab and shows only its underline. Index 0 to 3 matches the order of the
     * tabs, and any other value leaves the tabs unchanged.
     */
    private void updateCurrentIndex() {
        switch (currentIndex) {
            case 0:
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_new_line.setVisibility(View.VISIBLE);
                tv_distribute_line.setVisibility(View.INVISIBLE);
                tv_refund_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_new_line.setVisibility(View.INVISIBLE);
                tv_distribute_line.setVisibility(View.VISIBLE);
                tv_refund_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_new_line.setVisibility(View.INVISIBLE);
                tv_distribute_line.setVisibility(View.INVISIBLE);
                tv_refund_line.setVisibility(View.VISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_new_line.setVisibility(View.INVISIBLE);
                tv_distribute_line.setVisibility(View.INVISIBLE);
                tv_refund_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    /***********************************************请求的方法**********************************************************************************/

    /**
     * 拿到对应商家的未读消息的状态
     * <p>
     * 当msgStatus==1,显示小黄点儿，否则隐藏
     */
    private void getMessageStatu() {
        // Takes firmId from App.userDataModel, while the other requests here read it from SPUtil.
        // msgStatus "1" shows the unread dot, and any other value, including a missing one, hides
        // it.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "shop_msg_status");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String data) {
                String msgStatus = JsonUtils.getSinglePara(data, "msgStatus");
                if ("1".equals(msgStatus)) {
                    iv_message_dian.setVisibility(View.VISIBLE);
                } else {
                    iv_message_dian.setVisibility(View.GONE);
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
     * Reads counts from the raw reply's data object under keys "1" and "2", the new and to-deliver
     * tabs. A count is appended in parentheses unless it is empty or "0". For example,
     * {"1":"3","2":"0"} gives the new tab "(3)" and leaves the delivery tab label plain.
     */
    private void getOrderCount() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "get_order_num_by_type");
        map.put("firmId", SPUtil.getString("firmId"));
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                    String newCount = jsonObject.optString("1");
                    String distributeCount = jsonObject.optString("2");
                    if (!(TextUtils.isEmpty(newCount)) && !newCount.equals("0")) {
                        tv_new.setText("新订单" + "(" + newCount + ")");
                    } else {
                        tv_new.setText("新订单");
                    }
                    if (!(TextUtils.isEmpty(distributeCount)) && !distributeCount.equals("0")) {
                        tv_distribute.setText("待配送/自提" + "(" + distributeCount + ")");
                    } else {
                        tv_distribute.setText("待配送/自提");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Both finish calls depend on pageNo at the time this reply arrives, so a refresh
                // running alongside a list request can end the header animation.
                if (pageNo == 1) {
                    trefresh_order.finishRefreshing();
                } else {
                    trefresh_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * Fetches one page for the given status and appends it to orderList. requestPage keeps the
     * page number at send time, because pageNo may change before the reply arrives.
     */
    private void getOrderList(String status) {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map map = new HashMap<>();
        map.put("method", "list_order_by_type");
        map.put("firmId", SPUtil.getString("firmId"));
        map.put("status", status);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        final int requestPage = pageNo;
        // Makes HttpUtils parse the reply's data object into OrderListModel.DataBeanX before
        // onSucceed.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, OrderListModel.DataBeanX.class);
        httpUtils.request(map, new RequestCallback<OrderListModel.DataBeanX>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, OrderListModel.DataBeanX dataBeanX) {
                Log.e("订单列表", json);
                // Drops replies for a tab the user has left. For example, a status "1" request
                // answered after switching to the refund tab (orderType "3") is ignored, so new
                // orders are not added to the refund list.
                if (!status.equals(orderType)) {
                    return;
                }
                // An empty page only shows a toast; the list and the empty-state view are still
                // updated below.
                if (dataBeanX.getData().size() == 0) {
                    showToast("没有更多订单了");
                }
                orderList.addAll(dataBeanX.getData());
                listAdapter.notifyDataSetChanged();
                // The placeholder is chosen by the whole list, so an empty later page keeps the
                // rows that were already loaded.
                if (orderList.size() == 0) {
                    iv_not_datas.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                } else {
                    iv_not_datas.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Undoes the load-more step only if it is still the latest page request on the
                // same tab. For example, pageNo 3 failing with pageNo still 3 goes back to 2, so
                // the next load-more asks for page 3 again.
                if (requestPage > 1 && pageNo == requestPage && status.equals(orderType)) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish(int what) {
                // Uses the page captured at send time to choose which refresh animation to end.
                if (requestPage == 1) {
                    trefresh_order.finishRefreshing();
                } else {
                    trefresh_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * Fetches full order details, keeps their order info in orderInfoBean and passes it to
     * bluetoothConn as JSON made with Gson.
     */
    private void orderDetails(String orderCode) {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_details");
        map.put("orderCode", orderCode);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, BusinessDatailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<BusinessDatailModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, BusinessDatailModel.DataBean dataBean) {
                orderInfoBean = dataBean.getOrderInfo();
                bluetoothConn(new Gson().toJson(orderInfoBean));
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //接单或者拒单
    private void takeOrder(String orderCode, String yesOrNo, String rejectReason, int position) {
        // Sends accept ("1", empty reason) or reject ("0" with reason "1" to "3"). The tab is
        // captured at send time so removeOrder can skip removal if the user has since changed
        // tabs.
        final String requestOrderType = orderType;
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "take_order_yes_no2");
        map.put("orderCode", orderCode);
        map.put("yesOrNo", yesOrNo);//1,是接单；0,是拒绝
        map.put("rejectReason", rejectReason);//接单拒绝都要传入rejectReason字段的值
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String body) {

                if (code.equals("100000")) {
                    try {
                        // The toast shows the server's message from the reply's data field.
                        String data = new JSONObject(json).getString("data");
                        showToast(data);
                        // The row is found by order code and removed only when the server
                        // returns code 100000. Any other code leaves the list unchanged and shows
                        // nothing.
                        removeOrder(orderCode, requestOrderType);
                        // Counts are reloaded because the order has left the new-orders total.
                        getOrderCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Removes by order code, not by position, so the right row is removed even if rows moved while
     * the request was running.
     */
    private void removeOrder(String orderCode, String requestOrderType) {
        // On another tab the order may be listed rightly, e.g. an accepted one under delivery.
        if (!requestOrderType.equals(orderType)) {
            return;
        }
        listAdapter.removeOrder(orderCode);
    }

    //同意或者拒绝退单
    private void refundOrder(String orderCode, String yesOrNo, int position) {
        // Sends the refund decision ("1" agree, "0" reject) and, on code 100000, removes the row
        // and reloads the counts, the same way takeOrder does.
        final String requestOrderType = orderType;
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "refund_yes_no2");
        map.put("orderCode", orderCode);
        map.put("yesOrNo", yesOrNo);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String body) {
                if (code.equals("100000")) {
                    try {
                        String data = new JSONObject(json).getString("data");
                        showToast(data);
                        removeOrder(orderCode, requestOrderType);
                        getOrderCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 订单确认
     * type 1.提货
     *
     * @param orderCode
     * @param position
     */
    private void onConfirmClicked(String orderCode, int position) {
        // Confirms pickup with type "1". On success, the row at the position captured at click
        // time is removed locally.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_confirm");
        map.put("orderCode", orderCode);
        map.put("type", "1");
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String body) {
                // As in takeOrder and refundOrder, only code 100000 removes the row.
                if (code.equals("100000")) {
                    showToast("提货成功");
                    orderList.remove(position);
                    // notifyItemRemoved animates the removal. The range change then rebinds the
                    // remaining rows, so their stored positions match their new indexes.
                    listAdapter.notifyItemRemoved(position);
                    //重新刷新
                    listAdapter.notifyItemRangeChanged(0, orderList.size());
                    getOrderCount();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 更新订单的状态--开始配送
     *
     * @param orderCode 当前订单的orderCode
     */
    private void beginDelivery(String orderCode, int position) {
        // Starts delivery for the order. On code 100000 the row stays in the list with its status
        // set to 4, and only that row is redrawn.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "begin_delivery");
        map.put("firmId", SPUtil.getString("firmId"));
        map.put("orderCode", orderCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String body) {
                if (code.equals("100000")) {
                    showToast("开始配送");
                    OrderListModel.DataBeanX.DataBean dataBean = orderList.get(position);
                    dataBean.setOrderStatus(4);//对数据打标  然后更新
                    orderList.set(position, dataBean);
                    listAdapter.notifyItemChanged(position);//更新某一个item
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /*
      *通过提货码搜索
     */
    private void searchPackUpCode(String packUpCode) {
        // Looks up orders by pickup code for this firm. With at least one match, the first order
        // opens in the details screen with the from_scan extra and the popup closes. With no
        // match, a toast asks for a correct code.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_list_code_search");
        map.put("firmId", SPUtil.getString("firmId"));
        map.put("packUpCode", packUpCode);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, SearchPackUpCodeModel.DataBeanX.class);
        httpUtils.request(map, new RequestCallback<SearchPackUpCodeModel.DataBeanX>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, SearchPackUpCodeModel.DataBeanX dataBeanX) {

                List<SearchPackUpCodeModel.DataBeanX.DataBean> list = dataBeanX.getData();
                if (list.size() > 0) {
                    SearchPackUpCodeModel.DataBeanX.DataBean dataBean = list.get(0);
                    String orderCode = dataBean.getOrderCode();

                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("from_scan", "scan");
                    intent.putExtra("orderCode", orderCode);
                    startActivity(intent);
                    // The popup may already be closed, so the check avoids dismissing it twice.
                    if (menuPop != null && menuPop.isShowing()) {
                        menuPop.dismiss();
                        menuPop = null;
                    }
                } else {
                    showToast("查无订单，请输入正确的提货码");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


}
