/*
 * Shows the store's first-order reduction scheme (name, off amount, enabled state) and lets the
 * merchant switch it on or off or open the edit screen. initView registers with EventBus, reads
 * the store from the intent and themes the switch and edit row, while initHttpData loads the
 * scheme for the store's id into detailBean. The switch listener sends an enable/disable request
 * only when detailBean has a non-empty id. The edit button hands the current values to
 * FirstOderRductionDetailActivity, whose save posts a "first_order_save" event that updateActivity
 * uses to refresh detailBean and the views. The registration in initView is undone in onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.FirstOrderModel;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首单立减方案
 */
public class FirstOderRductionActivity extends BaseActivity {

    @BindView(R.id.tv_first_order_name)
    TextView tvFirstOrderName;
    @BindView(R.id.switch_chose)
    SwitchView switchChose;
    @BindView(R.id.tv_order_desc1)
    TextView tvOrderDesc1;
    @BindView(R.id.tv_order_desc2)
    TextView tvOrderDesc2;
    @BindView(R.id.btn_first_order_edit)
    Button btnFirstOrderEdit;
    @BindView(R.id.ll_first_order_edit)
    LinearLayout llFirstOrderEdit;
    /**
     * Last scheme received from the server or from the save event; null until a load succeeds. An
     * empty id means the store has no scheme yet, which blocks enabling and makes the edit screen
     * start a new scheme.
     */
    private FirstOrderModel.FirstOrderDetailData detailBean = null;
    /**
     * Store from the "storeModel" extra; its id is sent as firmId by every request here and passed
     * on to the edit screen.
     */
    private StoreModel.DataBean Store;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_first_oder_rduction;
    }

    @Override
    protected void initView() {
        // Needed so updateActivity receives the save event posted by the edit screen.
        EventBus.getDefault().register(this);

        setMyTitle("首单立减方案");
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");

        switchChose.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));

        // White rectangle with a 1 px border in the main colour behind the edit row, matching the
        // button text colour set below.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setStroke(1, getResources().getColor(App.getMainColor()));
        gd.setColor(0xffffffff);

        llFirstOrderEdit.setBackgroundDrawable(gd);
        btnFirstOrderEdit.setTextColor(getResources().getColor(App.getMainColor()));


        switchChose.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {

                // Enabling needs a loaded scheme with a non-empty id; otherwise a toast asks the
                // user to edit first and the switch is pushed back off, so it never shows enabled
                // without a scheme.
                if (detailBean != null) {
                    if (!detailBean.getId().equals("")) {
                        setSwitchChose(1);
                    } else {
                        showToast("当前没有首单立减方案，请编辑后启用");
                        switchChose.toggleSwitch(false);
                    }
                } else {
                    showToast("当前没有首单立减方案，请编辑后启用");
                    switchChose.toggleSwitch(false);
                }

            }

            @Override
            public void toggleToOff(SwitchView view) {

                // Disabling sends a request only when a scheme exists; with no scheme the switch
                // just stays off and nothing is sent.
                if (detailBean != null) {
                    if (!detailBean.getId().equals("")) {
                        setSwitchChose(0);
                    }
                }
            }
        });

    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "first_order_cfg_byfirmid");
        map.put("firmId", Store.getId());

        // The response body is parsed as one JSON object into FirstOrderDetailData and handed to
        // onSucceed as data.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FirstOrderModel.FirstOrderDetailData.class);
        httpUtils.request(map, new RequestCallback<FirstOrderModel.FirstOrderDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String act, FirstOrderModel.FirstOrderDetailData data) {

                try {
                    JSONObject jb = new JSONObject(result);
                    String s = jb.optString("statusCode");

                    // Only statusCode "100000" stores data; any other code shows statusStr as a
                    // toast. A body that is not JSON only prints the JSONException.
                    if (s.equals("100000")) {
                        detailBean = data;
                        // With an empty id, detailBean is kept but the switch and texts are left
                        // as they are. Status 1 shows the switch on; any other value shows it off.
                        if (!detailBean.getId().equals("")) {

                            if (detailBean.getStatus() == 1) {
                                switchChose.toggleSwitch(true);
                            } else {
                                switchChose.toggleSwitch(false);
                            }

                            tvFirstOrderName.setText(detailBean.getSchemeName());
                            tvOrderDesc1.setText("立减金额：" + detailBean.getOffMoney() + "元");
                        }
                    } else {
                        String msg = jb.optString("statusStr");
                        showToast(msg);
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

            }
        });
    }

    /**
     * The request carries only the method and firmId; state (1 for enable, 0 for disable) selects
     * the success toast and the switch position restored on failure.
     */
    private void setSwitchChose(final int state) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "first_order_cfg_st_up");
        map.put("firmId", Store.getId());

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FirstOrderModel.FirstOrderDetailData.class);
        httpUtils.request(map, new RequestCallback<FirstOrderModel.FirstOrderDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String act, FirstOrderModel.FirstOrderDetailData data) {

                try {
                    JSONObject jb = new JSONObject(result);
                    String s = jb.optString("statusCode");
                    if (s.equals("100000")) {
                        // The switch is then set from the status the server returns, so what is
                        // shown follows the server rather than the user's flip.
                        detailBean = data;

                        if (detailBean != null) {
                            tvFirstOrderName.setText(detailBean.getSchemeName());
                            tvOrderDesc1.setText("金额：" + detailBean.getOffMoney() + "元");

                            if (detailBean.getStatus() == 1) {
                                switchChose.toggleSwitch(true);
                            } else {
                                switchChose.toggleSwitch(false);
                            }

                            if (state == 1) {
                                showToast("启用成功");
                            } else {
                                showToast("禁用成功");
                            }

                        }
                    } else {
                        String msg = jb.optString("statusStr");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

                // Puts the switch back where it was before the flip: a failed enable (state 1)
                // returns it to off, a failed disable returns it to on.
                if (state == 1) {
                    switchChose.toggleSwitch(false);
                } else {
                    switchChose.toggleSwitch(true);
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }


    @OnClick(R.id.btn_first_order_edit)
    public void onViewClicked() {
        Intent intent = new Intent(FirstOderRductionActivity.this, FirstOderRductionDetailActivity.class);
        // With a scheme, its id, name, status and amount go as strings (status 1 becomes "1");
        // without one, id "" and status "0" tell the edit screen to start blank. firmId is added
        // in both cases.
        if (detailBean != null && !detailBean.getId().equals("")) {
            intent.putExtra("id", detailBean.getId());
            intent.putExtra("schemeName", detailBean.getSchemeName());
            intent.putExtra("status", detailBean.getStatus()+"");
            intent.putExtra("offMoney", detailBean.getOffMoney()+ "");

        }else{
            intent.putExtra("id","");
            intent.putExtra("status","0");

        }
        intent.putExtra("firmId", Store.getId());
        startActivity(intent);
    }

    //在主线程中响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateActivity(EventBusModel eventBusModel) {
        // Runs on the main thread; events whose object is not FirstOrderDetailData, or whose code
        // is not "first_order_save", are ignored.
        String code = eventBusModel.getCode();
        Object object = eventBusModel.getObject();

        if (object instanceof FirstOrderModel.FirstOrderDetailData) {

            if (code.equals("first_order_save")) {
                FirstOrderModel.FirstOrderDetailData detailBean = (FirstOrderModel.FirstOrderDetailData) object;

                // The local variable shadows the field, so this. is needed to store it.
                this.detailBean = detailBean;

                if (detailBean.getStatus() == 1) {
                    switchChose.toggleSwitch(true);
                } else {
                    switchChose.toggleSwitch(false);
                }

                tvFirstOrderName.setText(detailBean.getSchemeName());
                tvOrderDesc1.setText("金额："+ detailBean.getOffMoney()+"元");


            }
        }

    }




    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
