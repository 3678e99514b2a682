/*
 * Runs a merchant's order screen: four tabs (new, delivery or pick-up, refund, all) each load a
 * paged order list from the server into orderList, shown in a RecyclerView with pull-to-refresh
 * and load-more. Row buttons accept or reject orders, confirm pick-up, start delivery, settle
 * refunds and print a receipt over Bluetooth through PrintHelper. A full-screen popup searches by
 * a six-digit pick-up code, typed or dictated through the iFlytek recognizer, and opens the
 * order's details. orderType, pageNo and orderListGeneration drive every list load, and a page-1
 * request bumps the generation so late replies for an earlier list are dropped. initView must run
 * before initHttpData, since it builds the adapter, refresh layout, recognizer and reject picker
 * that the requests and clicks use.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.MessageHistoryActivity;
import com.fenmerix.guoranhaomerchant.activity.QRLoginActivity;
import com.fenmerix.guoranhaomerchant.activity.order.OrderDetailsActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.OrderListAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.MessageStatusModel;
import com.fenmerix.guoranhaomerchant.model.OrderDetailBean;
import com.fenmerix.guoranhaomerchant.model.OrderListModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.model.SearchPackUpCodeModel;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.iflytek.FucUtil;
import com.fenmerix.guoranhaomerchant.utils.iflytek.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row actions post to the server and then patch orderList in place. Return from the details screen
 * (request 2002) reloads page 1, and any other activity result is handed to PrintHelper.
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_scan;
    private RelativeLayout rl_message;
    private ImageView iv_message_dian;
    private ImageView iv_search_input;
    private LinearLayout ll_new;
    private LinearLayout ll_distribute;
    private LinearLayout ll_refund;
    private LinearLayout ll_all;
    private TextView tv_new;
    private View tv_new_line;
    private TextView tv_distribute;
    private View tv_distribute_line;
    private TextView tv_refund;
    private View tv_refund_line;
    private TextView tv_all;
    private View tv_all_line;
    private TwinklingRefreshLayout trefresh_order;
    private RecyclerView rv_order;
    private ImageView iv_not_datas;
    private OrderListAdapter listAdapter;
    /**
     * Rows currently shown. Emptied before each page-1 load and appended by each accepted list
     * response. The same list object is handed to the adapter in initView.
     */
    private List<OrderListModel.DataBeanX.DataBean> orderList = new ArrayList<>();
    private String orderType = "1"; // 订单类型（1：新订单;2：配送/自提;3:退款;4:全部;）
    /**
     * Tab highlighted by updateCurrentIndex, 0 to 3. onClick keeps it paired with orderType "1" to
     * "4".
     */
    private int currentIndex = 0;
    private int pageSize = 10;
    /**
     * Page number sent with the next list request. It is reset to 1 for every list reset, raised
     * by load-more and lowered again when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Raised by every page-1 order-list request, so responses of an earlier list are dropped.
     */
    private int orderListGeneration = 0;
    /**
     * Order info from the last print request. Set in orderDetails just before it is serialised for
     * bluetoothConn.
     */
    private OrderDetailBean.DataBean.OrderInfoBean orderInfoBean;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_order.setLayoutManager(manager);
        listAdapter = new OrderListAdapter(getActivity(), orderList);
        rv_order.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with activity type 8 stop here with a toast and never reach the details
                // screen.
                if (orderList.get(position).getActivityType() == 8) {
                    showToast("该商品是线下商品，无法查看详情");
                    return;
                }
                // Started with request code 2002, so onActivityResult reloads page 1 of the
                // current tab whatever the details screen returns.
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderCode", orderList.get(position).getOrderCode());
                intent.putExtra("orderStatus", orderList.get(position).getOrderStatus());
                intent.putExtra("isShopAffirm", orderList.get(position).getIsShopAffirm());
                intent.putExtra("pickUpMethod", orderList.get(position).getPickUpMethod());
                startActivityForResult(intent, 2002);
            }

            @Override
            public void onOrderYesClick(View view, int position) {
                // Accepting sends "1" with an empty reason. Rejecting goes through the picker
                // instead.
                takeOrder(orderList.get(position).getOrderCode(), "1", "", position);
            }

            @Override
            public void onOrderNoClick(View view, int position) {
                // The picker callback gets no row position, so the order code and position are
                // stored in SPUtil here and read back when a reason is chosen. The stored order code
                // finds the row removed from orderList once the rejection succeeds.
                DisplayUtils.hintKeyBoard(getActivity());
                if (noOptionsView != null) {
                    if (!noOptionsView.isShowing()) {
                        noOptionsView.show();
                    }
                }
                SPUtil.put("no_order_code", orderList.get(position).getOrderCode());
                SPUtil.put("no_position", position);
            }

            @Override
            public void onPrintClick(View view, int position) {
                // Printing first fetches the full order details, and only their success reaches
                // bluetoothConn.
                orderDetails(orderList.get(position).getOrderCode());
            }

            @Override
            public void onSelfPickClick(View view, int position) {
                onConfirmClicked(orderList.get(position).getOrderCode(), position);
            }

            @Override
            public void onSendDeliveringClick(View view, int position) {
                // Starting delivery keeps the row and only changes its status; see beginDelivery.
                beginDelivery(orderList.get(position).getOrderCode(), position);
            }

            @Override
            public void onRefundNoClick(View view, int position) {
                // "0" refuses the refund and "1" agrees. Either way, on success the row leaves the
                // list.
                refundOrder(orderList.get(position).getOrderCode(), "0", position);
            }

            @Override
            public void onRefundYesClick(View view, int position) {
                refundOrder(orderList.get(position).getOrderCode(), "1", position);
            }
        });
        // All seven header views share this fragment's onClick, which switches on the view id.
        iv_scan.setOnClickListener(this);
        iv_search_input.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        ll_new.setOnClickListener(this);
        ll_distribute.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        // initTrefresh needs rv_order already found. init creates the recognizer before the search
        // popup can start dictation. initNoSelect builds the picker that onOrderNoClick shows.
        initTrefresh();
        init();
        initNoSelect();
    }

    private void initNoSelect() {
        // The list order is the wire format: the picked index plus one is sent as the reason, so
        // the first reason is "1" and the third is "3".
        reasonDatas = new ArrayList<>();
        reasonDatas.add("商品缺货");
        reasonDatas.add("商家休息");
        reasonDatas.add("无人配送");
        // options1 is the zero-based row of the single-column picker; for example, picking the
        // second reason sends failReason "2". The order code and position come back from SPUtil,
        // where onOrderNoClick left them.
        noOptionsView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = reasonDatas.get(options1);
                //订单接单失败
                takeOrder(SPUtil.getString("no_order_code"), "0", (options1 + 1) + "", SPUtil.getInt("no_position"));
            }
        })
                .setCancelColor(getResources().getColor(R.color.main_color_02))
                .setSubmitColor(getResources().getColor(R.color.main_color_02))
                .build();
        noOptionsView.setPicker(reasonDatas);
    }

    @Override
    protected void initHttpData() {
        // Three independent requests. Their replies may arrive in any order and each updates its
        // own views.
        getMessageStatu();
        getOrderCount();
        getOrderList(orderType);
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets its index and type, restyles the tabs, and empties the list before
        // asking for page 1, so the old tab's rows are gone while the new page loads.
        switch (v.getId()) {
            case R.id.iv_scan:
                startActivity(QRLoginActivity.class);
                break;
            case R.id.iv_search_input:
                // A popup is built only when none exists. Its dismiss listener and the backdrop
                // tap set menuPop back to null, so the next tap builds a fresh one.
                if (menuPop == null) {
                    initYuYinPop();
                }
                break;
            case R.id.rl_message:
                startActivity(MessageHistoryActivity.class);
                // The red dot is hidden locally at once. getMessageStatu is not called again here.
                iv_message_dian.setVisibility(View.GONE);
                break;
            case R.id.ll_new:
                currentIndex = 0;
                orderType = "1";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                // With pageNo at 1, getOrderList bumps the generation, so a reply still in flight
                // for the previous tab is ignored.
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
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A PrintHelper is created and registered on the first onStart only. onDestroy unregisters
        // it.
        if (printHelper == null) {
            printHelper = new PrintHelper(getActivity());
            printHelper.reg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the helper and disconnects only when the static connState flag says a
        // connection is open. The recognizer's session is cancelled before it is destroyed.
        if (null != printHelper) {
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

    private PrintHelper printHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ways into the details screen use 2002. Other codes, such as 1 from the Bluetooth
        // device list in bluetoothConn, go to PrintHelper, which onStart has created by then.
        if (2002 == requestCode) {
            orderList.clear();
            listAdapter.notifyDataSetChanged();
            pageNo = 1;
            pageNo = 1;
            getOrderList(orderType);
        } else {
            printHelper.onResultDeal(requestCode, resultCode, data);
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to continue dictation after the system
     * prompt.
     */
    private static final int REQUEST_CODE_AUDIO_PERMISSIONS = 2;

    //判断是否有录音权限
    private void requestAudioPermissions() {
        // Both permissions must already be granted to start at once. Otherwise the system prompt
        // is shown and onRequestPermissionsResult picks up from there.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
            rl_yuyin_dialog.setVisibility(View.VISIBLE);
            DisplayUtils.hintKeyBoard(getActivity());
            startAudio();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS}, REQUEST_CODE_AUDIO_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_AUDIO_PERMISSIONS) {
            // Only the first result, RECORD_AUDIO, is checked before dictation starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                rl_yuyin_dialog.setVisibility(View.VISIBLE);
                DisplayUtils.hintKeyBoard(getActivity());
                startAudio();
            } else {
                //申请失败，可以继续向用户解释
                Toast.makeText(getActivity(), "获取权限失败，请手动打开录音权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    private TextView tv_search_order;
    private EditText et_search;
    private ImageView iv_yuyin;
    private RelativeLayout rl_yuyin_dialog;
    private ImageView iv_close_dialog;
    private ImageView iv_voice_dynic;
    private AnimationDrawable animationDrawable;

    private void initYuYinPop() {
        // A new view is inflated for every popup, and the popup's view fields are rebound to it
        // each time.
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_order_input, null);
        // Full screen and focusable, so the search EditText can take keyboard input while it
        // shows.
        menuPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setFocusable(true);
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuPop = null;
            }
        });
        iv_yuyin = menuView.findViewById(R.id.iv_yuyin);
        et_search = menuView.findViewById(R.id.et_search);
        tv_search_order = menuView.findViewById(R.id.tv_search_order);
        rl_yuyin_dialog = menuView.findViewById(R.id.rl_yuyin_dialog);
        iv_close_dialog = menuView.findViewById(R.id.iv_close_dialog);
        iv_voice_dynic = menuView.findViewById(R.id.iv_voice_dynic);
        iv_voice_dynic.setImageResource(R.drawable.voice_animation);
        //AnimationDrawable Drawable 转换
        animationDrawable = (AnimationDrawable) iv_voice_dynic.getDrawable();
        animationDrawable.start();
        iv_yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Only the trimmed length is checked: "12345" or "1234567" get the hint toast,
                // while any six characters are searched.
                String pakupcode = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(pakupcode)) {
                    showToast("请输入6位数的提货码");
                    return;
                }
                if (pakupcode.length() != 6) {
                    showToast("请输入6位数的提货码");
                    return;
                }
                searchPackUpCode(pakupcode);
            }
        });
        // The root view fills the popup, so a tap that no child handles dismisses the whole search
        // popup.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuPop.isShowing()) {
                    menuPop.dismiss();
                    menuPop = null;
                }
            }
        });
        menuPop.showAtLocation(iv_search_input, 8388611, 0, 0);
    }

    //开始语音听写
    private void startAudio() {
        // Needs mIat from init, and stops with a toast when it is null. The buffer, text field and
        // result map are cleared first, so a new dictation does not append to the previous one.
        DisplayUtils.hintKeyBoard(getActivity());
        if (null == mIat) {
            showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        buffer.setLength(0);
        et_search.setText("");// 清空显示内容
        mIatResults.clear();
        //设置参数
        setParam();
        // isShowDialog is false and nothing in this class sets it, so the listening-overlay branch
        // below is the one taken.
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            showToast("请开始说话…");
        } else {
            // The return code is kept in the shared ret field and compared with ErrorCode.SUCCESS.
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                showToast("听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            } else {
                showToast("请开始说话…");
            }
            // The listening overlay is shown whether or not listening started. onEndOfSpeech and
            // the close button hide it.
            rl_yuyin_dialog.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // createRecognizer may return null, which startAudio checks. The init result arrives later
        // in mInitListener.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        // Preference file read by setParam for accent, end-point timeouts and punctuation. Missing
        // keys fall back to the defaults given there.
        mSharedPreferences = getActivity().getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
    }

    /**
     * Static counter, printed and raised for every recognizer result.
     */
    private static int flg = 0;
    private String TAG = "科大讯飞";
    /**
     * Collects raw text only when resultType is "plain". JSON results go through mIatResults.
     */
    private StringBuffer buffer = new StringBuffer();

    /***************************************↓↓↓↓↓↓语音************************************************************************/
    // 语音听写对象
    private SpeechRecognizer mIat;
    private PopupWindow menuPop;
    private View menuView;
    // 语音听写UI
    private RecognizerDialog mIatDialog;

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    // 返回结果格式
    private String resultType = "json";

    private String language = "zh_cn";
    // 函数调用返回值
    private int ret = 0;

    boolean isShowDialog = false;// 是否显示听写对话框
    /**
     * Message what 1 starts another round of audio-stream recognition. onResult sends it only when
     * cyclic is true.
     */
    Handler han = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                executeStream();
            }
        }
    };
    /**
     * When true, each final result schedules executeStream 100 ms later through han.
     */
    private boolean cyclic = false;//音频流识别是否循环调用

    // 听写结果返回接口（返回结果的解析由用户自己确保）
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        private AnimationDrawable animationDrawable;

        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));//输出错误信息，方便定位
        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
            // The overlay is hidden when the recognizer reports the end of speech, even though
            // results may still arrive.
            rl_yuyin_dialog.setVisibility(View.GONE);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            System.out.println(flg++);
            // JSON results are merged by sn in printResult. Plain results are appended to buffer
            // and the whole buffer replaces the field's text.
            if (resultType.equals("json")) {
                printResult(results);
            } else if (resultType.equals("plain")) {
                buffer.append(results.getResultString());
                et_search.setText(buffer.toString());
                et_search.setSelection(et_search.length());
            }

            //开启循环时，一轮识别结束后开始新的一轮听写(实现音频流识别)
            if (cyclic & isLast) {
                Message msg = Message.obtain();
                msg.what = 1;
                han.sendMessageDelayed(msg, 100);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // isLast is ignored here. Each piece goes through printResult, which rebuilds the full
        // text from the map.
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
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A failed init is only toasted. mIat is not cleared here, so startAudio may still try
            // to use it.
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 音频流识别
     */
    private static final String FILE_PATH = "iattest.wav";//默认音频文件

    /**
     * Runs one recognition round over a bundled audio file instead of the microphone. It writes
     * the file in pieces with one-second pauses and then stops listening, so the final results
     * come back through mRecognizerListener.
     */
    private void executeStream() {
        buffer.setLength(0);
        et_search.setText(null);// 清空显示内容
        mIatResults.clear();
        //设置参数
        setParam();
        // 设置音频来源为外部文件
        mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            showToast("识别失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            // A null read cancels the session that startListening opened just above.
            byte[] audioData = FucUtil.readAudioFile(getActivity(), FILE_PATH);
            if (null != audioData) {
                showToast("开始音频流识别");
                // Pieces are asked for at a third of the length each: 9000 bytes gives a piece
                // length of 3000.
                ArrayList<byte[]> buffers = FucUtil.splitBuffer(audioData, audioData.length, audioData.length / 3);
                for (int i = 0; i < buffers.size(); i++) {
                    // 每次写入一段音频
                    mIat.writeAudio(buffers.get(i), 0, buffers.get(i).length);
                    try {
                        //模拟人说话时间间隔。
                        Thread.sleep(1 * 1000);
                    } catch (Exception e) {
                    }
                }
                // Called after the last piece, so the recognizer treats the audio as complete and
                // returns its final result.
                mIat.stopListening();
            } else {
                mIat.cancel();
                showToast("读取音频流失败");
            }
        }
    }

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
        // For Chinese, the accent comes from preferences with "mandarin" as the default. Any other
        // language is passed on without an accent.
        if (language.equals("zh_cn")) {
            String lag = mSharedPreferences.getString("iat_language_preference",
                    "mandarin");
            Log.e(TAG, "language:" + language);// 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        } else {

            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }
        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Each round's audio is saved as a WAV file under msc on external storage, as the two
        // parameters above set.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private void printResult(RecognizerResult results) {
        // If the JSON cannot be parsed, sn stays null and the text is stored under the null key.
        // For example, sn "1" with "12" and then sn "2" with "3456" fill the field with "123456".
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The whole field is rebuilt from every stored piece, so a replaced piece changes the text
        // in place rather than appending.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        et_search.setText(resultBuffer.toString());
        et_search.setSelection(et_search.length());
    }

    private List<String> reasonDatas;
    private OptionsPickerView noOptionsView;

    /**
     * No print happens unless chikcBlue returns true. With no saved address, the device list opens
     * with request code 1 and this call prints nothing. With a saved address and the static
     * connState set, it prints. Otherwise it connects and sets connState, but this call's data is
     * not printed.
     */
    public void bluetoothConn(String bluetoothData) {
        if (printHelper.chikcBlue()) {
            if (TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {
                PrintHelper.connState = false;
                Intent serverIntent = new Intent(getActivity(), BluetoothDeviceList.class);
                startActivityForResult(serverIntent, 1);
            } else {
                if (PrintHelper.connState) {
                    printHelper.PrintDemo(bluetoothData);
                } else {
                    printHelper.bluetoothConn();
                    PrintHelper.connState = true;
                }
            }
        }
    }

    private void initTrefresh() {
        // The header floats over the list, and over-scroll bounce is off.
        ProgressLayout headerView = new ProgressLayout(getFragmentContext());
        trefresh_order.setHeaderView(headerView);
        trefresh_order.setEnableOverScroll(false);
        trefresh_order.setFloatRefresh(true);
        trefresh_order.setHeaderHeight(140);
        trefresh_order.setMaxHeadHeight(240);
        trefresh_order.setTargetView(rv_order);
        trefresh_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh also reloads the tab counts. Load-more only fetches the next
                // page.
                getOrderCount();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                pageNo = 1;
                getOrderList(orderType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request, and onFailed in getOrderList lowers it
                // again if that page fails.
                pageNo++;
                getOrderList(orderType);
            }
        });
    }

    private void updateCurrentIndex() {
        // The chosen tab gets main_color_02 and a visible underline, and the others turn gray.
        // INVISIBLE keeps their underline space, so the tab row does not shift.
        switch (currentIndex) {
            case 0:// 新订单
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_new_line.setVisibility(View.VISIBLE);
                tv_distribute_line.setVisibility(View.INVISIBLE);
                tv_refund_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 1:// 待配送/自提
                tv_new.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_distribute.setTextColor(getActivity().getResources().getColor(R.color.main_color_02));
                tv_refund.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_all.setTextColor(getActivity().getResources().getColor(R.color.gray));
                tv_new_line.setVisibility(View.INVISIBLE);
                tv_distribute_line.setVisibility(View.VISIBLE);
                tv_refund_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 2:// 待退款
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

    //获取消息状态
    private void getMessageStatu() {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.shopMsgStatus(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                MessageStatusModel statusModel = new Gson().fromJson(response, MessageStatusModel.class);
                // Only "1" shows the dot. Any other status hides it, and a failed request leaves
                // it as it was.
                if ("1".equals(statusModel.getData().getMsgStatus())) {//红点显示
                    iv_message_dian.setVisibility(View.VISIBLE);
                } else {//红点隐藏
                    iv_message_dian.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取订单数量
    private void getOrderCount() {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getOrderNumByType(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataBean = jsonObject.getJSONObject("data");
                    // The count keys "1" and "2" match the orderType values of the new and
                    // delivery tabs; the refund and all tabs get no count. For example,
                    // {"1":"3","2":"0"} shows "新订单(3)" and a plain "待配送/自提".
                    String newOrderCount = dataBean.optString("1");
                    String deliveryOrderCount = dataBean.optString("2");
                    if (!TextUtils.isEmpty(newOrderCount) && !newOrderCount.equals("0")) {
                        //新订单
                        tv_new.setText("新订单" + "(" + newOrderCount + ")");
                    } else {
                        tv_new.setText("新订单");
                    }
                    if (!TextUtils.isEmpty(deliveryOrderCount) && !deliveryOrderCount.equals("0")) {
                        //待配送/自提
                        tv_distribute.setText("待配送/自提" + "(" + deliveryOrderCount + ")");
                    } else {
                        tv_distribute.setText("待配送/自提");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //订单列表查询
    private void getOrderList(String orderType) {
        // Only page 1 starts a new generation. For example, if page 3 of tab "1" is in flight at
        // generation 5 and the tab changes, the generation becomes 6 and the page-3 reply is
        // discarded.
        if (pageNo == 1) {
            orderListGeneration++;
        }
        final int requestGeneration = orderListGeneration;
        // Captured so that the callbacks compare against the page this request asked for, not the
        // shared pageNo, which may change before they run.
        final int requestPageNo = pageNo;
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getOrderList(SPUtil.getString("firmId"), orderType, pageNo + "", pageSize + ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                // A reply from an older generation would add rows from another tab or an earlier
                // refresh to the current list.
                if (requestGeneration != orderListGeneration) {
                    return;
                }
                OrderListModel orderListModel = new Gson().fromJson(response, OrderListModel.class);
                OrderListModel.DataBeanX dataBeanX = orderListModel.getData();
                // An empty page only toasts. Adding it changes nothing, and the empty view below
                // depends on the whole list.
                if (dataBeanX.getData().size() == 0) {
                    showToast("没有更多订单了");
                }
                orderList.addAll(dataBeanX.getData());
                listAdapter.notifyDataSetChanged();
                // The empty image shows only when no rows remain after this page, so an empty page
                // 3 keeps the list visible.
                if (orderList.size() == 0) {
                    iv_not_datas.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                } else {
                    iv_not_datas.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (requestGeneration == orderListGeneration && requestPageNo > 1 && requestPageNo == pageNo) {
                    // For example, a page-3 load-more that fails sets pageNo back to 2, so the
                    // next load-more asks for page 3 again. If pageNo has already moved, or a
                    // newer generation exists, it is left alone.
                    pageNo = requestPageNo - 1;
                }
            }

            @Override
            public void onFinish() {
                // A request for page 1 means the load came from a tab switch, refresh, start-up or
                // return from details.
                if (requestPageNo == 1) {
                    // Runs even for a discarded reply, so the header or footer spinner always
                    // stops for the request that started it.
                    trefresh_order.finishRefreshing();
                } else {
                    trefresh_order.finishLoadmore();
                }
            }
        });
    }

    private void orderDetails(String orderCode) {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getOrderDetails(orderCode), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                OrderDetailBean orderDetailBean = new Gson().fromJson(response, OrderDetailBean.class);
                OrderDetailBean.DataBean dataBean = orderDetailBean.getData();
                // The order info is kept in the field and serialised back to JSON, which
                // bluetoothConn passes to the printer.
                orderInfoBean = dataBean.getOrderInfo();
                bluetoothConn(new Gson().toJson(orderInfoBean));
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * isYesOrNo is "1" to accept, with an empty failReason, or "0" to reject, with reason "1" to
     * "3" from the picker. On success the order leaves this tab: its row is found by order code and
     * removed, the remaining rows are rebound and the tab counts are reloaded.
     */
    private void takeOrder(final String orderCode, String isYesOrNo, final String failReason, final int position) {
        // The tab at request time travels with the request, so removeOrder can skip the removal if
        // the merchant switched tabs before the reply.
        final String requestOrderType = orderType;
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.orderToTakeYesOrNo(orderCode, isYesOrNo, failReason), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                ResultsData resultsData = new Gson().fromJson(response, ResultsData.class);
                // The reply's data must be a String message, which is shown as a toast. Any other
                // type makes the cast throw.
                String resultInfo = (String) resultsData.getData();
                showToast(resultInfo);
                removeOrder(orderCode, requestOrderType);
                // The tab counts are reloaded because the order left the new-orders count.
                getOrderCount();
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void refundOrder(final String orderCode, String agreeOrRefuse, final int position) {
        // The tab is captured for the same reason as in takeOrder.
        final String requestOrderType = orderType;
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.orderToRefundYesOrNo(orderCode, agreeOrRefuse), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                ResultsData resultsData = new Gson().fromJson(response, ResultsData.class);
                String resultInfo = (String) resultsData.getData();
                showToast(resultInfo);
                removeOrder(orderCode, requestOrderType);
                getOrderCount();
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Removal is by order code, not by the stored position, so rows that shifted since the click
     * are still matched.
     */
    private void removeOrder(String orderCode, String requestOrderType) {
        // On another tab the order may be listed rightly, e.g. an accepted one under delivery.
        if (!requestOrderType.equals(orderType)) {
            return;
        }
        listAdapter.removeOrder(orderCode);
    }

    //确认提货
    private void onConfirmClicked(String orderCode, final int position) {
        // "1" is sent with every pick-up confirmation.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.orderToConfirm(orderCode, "1"), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                showToast("提货成功");
                // The row is removed at the position captured at click time. The range notice then
                // rebinds the rows that moved up.
                orderList.remove(position);
                listAdapter.notifyItemRemoved(position);
                listAdapter.notifyItemRangeChanged(0, orderList.size());
                getOrderCount();
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //开始配送
    private void beginDelivery(String orderCode, final int position) {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.orderToDelivery(orderCode, SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                showToast("开始配送");
                // On success the row stays in the list with status 4, and only that row is
                // redrawn. The tab counts are not reloaded here.
                OrderListModel.DataBeanX.DataBean dataBean = orderList.get(position);
                dataBean.setOrderStatus(4);
                orderList.set(position, dataBean);
                listAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //搜索提货码
    private void searchPackUpCode(String keyword) {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.getOrderToSearch(SPUtil.getString("firmId"), keyword), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                SearchPackUpCodeModel packUpCodeModel = new Gson().fromJson(response, SearchPackUpCodeModel.class);
                List<SearchPackUpCodeModel.DataBeanX.DataBean> dataBeans = packUpCodeModel.getData().getData();
                // Only the first match is opened, flagged with from_scan. The details screen uses
                // request code 2002, so returning from it reloads the list.
                if (dataBeans.size() > 0) {
                    String orderCode = dataBeans.get(0).getOrderCode();
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("from_scan", "scan");
                    intent.putExtra("orderCode", orderCode);
                    startActivityForResult(intent, 2002);
                    // The popup is closed after the details screen starts. menuPop is nulled, so
                    // the next search tap builds a new one.
                    if (menuPop != null && menuPop.isShowing()) {
                        menuPop.dismiss();
                        menuPop = null;
                    }
                } else {
                    showToast("查无订单，请输入正确的提货码");
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
