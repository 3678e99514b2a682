/*
 * Edit form for the first-order scheme (title, amount, enabled switch), prefilled from extras sent
 * by FirstOderRductionActivity. initView reads the extras into fields that initHttpData writes
 * into the form. SaveData validates the input, then sends the id (empty for a new scheme), firmId,
 * amount text, name and status "1"/"0". On success it posts a "first_order_save" event with the
 * returned data and closes, so the list screen refreshes without reloading.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.FirstOrderModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstOderRductionDetailActivity extends BaseActivity {

    @BindView(R.id.et_reduction_title)
    EditText etReductionTitle;
    @BindView(R.id.et_reduction_price)
    EditText etReductionPrice;
    @BindView(R.id.switch_chose_reduction)
    SwitchView switchChoseReduction;
    @BindView(R.id.ll_save_reduction)
    LinearLayout llSaveReduction;
    /**
     * firmId and id always come from extras; schemeName, status and offMoney stay null when id is
     * empty.
     */
    private String firmId;
    private String id;
    private String schemeName;
    private String status;
    private String offMoney;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_first_oder_rduction_detail;
    }

    @Override
    protected void initView() {
        setMyTitle("首单立减方案编辑");

        this.id = getIntent().getStringExtra("id");
        this.firmId = getIntent().getStringExtra("firmId");

        // Needs an "id" extra (the caller always puts one, "" for a new scheme); with an empty id
        // the other extras are ignored, so the form starts blank and the switch off.
        if (!id.isEmpty()) {
            schemeName = getIntent().getStringExtra("schemeName");
            status = getIntent().getStringExtra("status");
            offMoney = getIntent().getStringExtra("offMoney");
        }

        switchChoseReduction.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));

        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        // Rounded button filled and bordered in the main colour, with the corner radius taken from
        // the my44dp dimension.
        gd.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        gd.setStroke(1, getResources().getColor(App.getMainColor()));
        gd.setColor(getResources().getColor(App.getMainColor()));

        llSaveReduction.setBackgroundDrawable(gd);
    }

    @Override
    protected void initHttpData() {

        etReductionTitle.setText(schemeName);
        etReductionPrice.setText(offMoney);
        // Opened only when status is exactly "1"; a null or "0" status leaves it closed.
        switchChoseReduction.setOpened(TextUtils.equals(status, "1") ? true : false);


    }


    @OnClick(R.id.ll_save_reduction)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_save_reduction:
                SaveData();
                break;
        }
    }

    /**
     * Checks run in order (empty amount, empty title, number parse, above zero,
     * CommentUtil.CheckFormatLastSeat with 2); each failure shows a toast and returns before any
     * request.
     */
    private void SaveData() {

        String ReductionPrice = etReductionPrice.getText().toString();
        String ReductionTitle = etReductionTitle.getText().toString();
        Boolean mStatus= switchChoseReduction.isOpened();

        if (ReductionPrice.isEmpty()) {
            showToast("金额不能为空");
            return;
        }

        if (ReductionTitle.isEmpty()) {
            showToast("方案名称不能为空");
            return;
        }

        // Text that is not a number makes Double.valueOf throw NumberFormatException, which is shown as a toast.
        Double tempPrice;
        try {
            tempPrice=Double.valueOf(ReductionPrice);
        } catch (NumberFormatException e) {
            showToast("金额格式不正确");
            return ;
        }
         // "0" or "-5" are rejected here; "12.5" passes to the next check.
         if ( tempPrice<=0)
        {
            showToast("金额不能小于0");
            return ;
        }

        if(!CommentUtil.CheckFormatLastSeat(ReductionPrice,2))
        {
            showToast("金额精确到分");
            return ;
        }

        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "first_order_cfg_sa_up");
        map.put("id", id);
        map.put("firmId", firmId);
        // The typed text is sent rather than the parsed Double, so "12.50" goes as typed.
        map.put("offMoney", ReductionPrice);
        map.put("schemeName", ReductionTitle);
        map.put("status", mStatus?"1":"0");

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
                    // On success the screen toasts, posts the event and closes; other codes show
                    // statusStr and the form stays open for another try.
                    if (s.equals("100000")) {

                        showToast("操作成功");

                        FirstOrderModel.FirstOrderDetailData detailBean=data;
                        // Posted before closing so FirstOderRductionActivity's updateActivity can
                        // update its views on the main thread.
                        EventBus.getDefault().post(new EventBusModel("first_order_save", detailBean));

                        removeActivity(FirstOderRductionDetailActivity.this);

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


}
