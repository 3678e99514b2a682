/*
 * Lets the user create or edit one full-reduction offer plan, which has a name, a threshold
 * amount, a benefit amount and an enabled switch. initView reads two intent extras: "model", the
 * offer item id, and "id", which is sent as firmId on save. A non-empty item id loads the plan
 * through GetData and fills the form in setControl. An empty item id means a new plan, and the
 * delete button is hidden. Saving checks the fields in a fixed order before sending one request;
 * saving and deleting both post UpdateList on EventBus and close the screen only when the returned
 * code is "100000".
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.api.UpdateList;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.StoreOfferOneModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 满减方案编辑[新建]
 *
 */
public class FullReductionPlanEditActivity extends BaseActivity {

    /**
     * Plan name; it is trimmed and must not be empty before saving.
     */
    @BindView(R.id.et_benefit_title)
    EditText et_benefit_title;
    /**
     * Threshold amount, sent as minCost; it must parse to at least 0.01.
     */
    @BindView(R.id.et_down_price)
    EditText et_down_price;
    /**
     * Benefit amount, sent as inputContent exactly as typed.
     */
    @BindView(R.id.et_benefit)
    EditText etBenefit;
    /**
     * Enabled switch; it is set from isAction on load and sent as isAction "1" or "0" on save.
     */
    @BindView(R.id.sv_is_enable)
    SwitchView sv_is_enable;
    /**
     * Delete button; it is hidden when no item id was passed in.
     */
    @BindView(R.id.delete_case)
    LinearLayout delete_case;
    /**
     * Save button; its rounded background is built in initControl.
     */
    @BindView(R.id.save_case)
    LinearLayout save_case;

    /**
     * Value of the "id" extra, sent as firmId when saving.
     */
    private String id;
    /**
     * Offer item id from the "model" extra, empty for a new plan; the load, delete and save
     * requests all send it as offItemId.
     */
    private String MODEL;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_full_reduction_plan_edit;
    }

    @Override
    protected void initView() {
        setMyTitle("满减方案编辑");
        MODEL = getIntent().getStringExtra("model");
        id = getIntent().getStringExtra("id");

        // An item id means an existing plan, so it is fetched. Otherwise the screen creates a new
        // plan and there is nothing to delete.
        if (!MODEL.isEmpty()) {
            GetData();
        } else {
            delete_case.setVisibility(View.GONE);
        }
        // Runs in both branches, so the save and delete buttons get their listeners either way.
        initControl();
    }

    /**
     * Left empty; loading is started from initView through GetData, and only for an existing plan.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * Copies a loaded plan into the form, turning each value into text by appending an empty
     * string. An isAction of 0 turns the switch off and any other value turns it on, so 1 and 2
     * both show it opened.
     */
    private void setControl(StoreOfferOneModel.StoreOfferDetailData model) {
        et_benefit_title.setText(model.getItemName() + "");
        et_down_price.setText(model.getMinCost() + "");
        sv_is_enable.setOpened((model.getIsAction() == 0 ? false : true));
        etBenefit.setText(model.getFreeMoney() + "");
    }


    void initControl() {
        // Both switch colors use the app's main color.
        sv_is_enable.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));
        // Save button background: a rounded rectangle with a 1px border and a fill, both in the
        // main color, and a corner radius taken from the my44dp dimension.
        GradientDrawable save_case_drawable = new GradientDrawable();
        save_case_drawable.setShape(GradientDrawable.RECTANGLE);
        save_case_drawable.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        save_case_drawable.setStroke(1, getResources().getColor(App.getMainColor()));
        save_case_drawable.setColor(getResources().getColor(App.getMainColor()));
        save_case.setBackgroundDrawable(save_case_drawable);

        delete_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCase(MODEL);
            }
        });

        save_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveCase();
            }
        });

    }

    /**
     * Fetches the plan with method off_item_by_id and the current item id, and parses the reply as
     * one StoreOfferDetailData object. The form is filled only when the code is "100000"; any
     * other code or a failed request leaves the form as it is.
     */
    private void GetData() {
        final HttpUtils httpUtils = new HttpUtils(FullReductionPlanEditActivity.this);

        Map<String, String> map = new HashMap<>();

        map.put("method", "off_item_by_id");
        map.put("offItemId", MODEL);


        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String s, String code, StoreOfferOneModel.StoreOfferDetailData model) {
                if (code.equals("100000")) {
                    setControl(model);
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
     * Deletes the plan with method off_item_del, using offItemId from MODEL. On code "100000" it
     * shows a toast, posts UpdateList so EventBus subscribers can refresh, and only then closes
     * this screen through removeActivity.
     */
    void DeleteCase(String id) {
        final HttpUtils httpUtils = new HttpUtils(this);

        Map<String, String> map = new HashMap<>();

        map.put("method", "off_item_del");
        map.put("offItemId", MODEL);


        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String s, String code, StoreOfferOneModel.StoreOfferDetailData model) {
                if (code.equals("100000")) {
                    FullReductionPlanEditActivity.this.showToast("删除成功");
                    EventBus.getDefault().post(new UpdateList());//更新列表
                    //返回上一页
                    FullReductionPlanEditActivity.this.removeActivity(FullReductionPlanEditActivity.this);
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
     * Checks the form in order and stops at the first problem with a toast. The name must be
     * non-empty after trimming. The threshold must be non-empty, pass CheckFormatLastSeat with 2,
     * parse as a double and be at least 0.01. The benefit must then be non-empty and pass the same
     * format check. Only after all of these pass is one off_item_save_up request sent.
     */
    void SaveCase() {
        String MynameStr = et_benefit_title.getText().toString().trim();
        if (MynameStr.isEmpty()) {
            this.showToast("请输入方案名称");
        } else {
            String MyDownPrice = et_down_price.getText().toString().trim();

            if (MyDownPrice.isEmpty()) {
                this.showToast("满减金额不能为空");
            } else {
                if (!CommentUtil.CheckFormatLastSeat(MyDownPrice, 2)) {
                    this.showToast("请输入正确的优惠金额（精确到分）");
                } else {

                    // The text is parsed again here, so a string that the format check accepts but
                    // Double rejects ends in a toast instead of an exception.
                    double MyDownPrice_double;
                    try {
                        MyDownPrice_double = Double.parseDouble(MyDownPrice);
                    } catch (NumberFormatException e) {
                        this.showToast("请输入正确的优惠金额（精确到分）");
                        return;
                    }
                    // A threshold that parses to 0.0, as "0" would, is rejected here; 0.01 itself
                    // passes.
                    if (MyDownPrice_double < 0.01) {
                        this.showToast("满减金额必须大于0.01");
                    } else {
                        boolean MySetEnable = sv_is_enable.isOpened();
                        // Not trimmed, so the benefit is checked and sent exactly as typed.
                        String MyBenefit = etBenefit.getText().toString();
                        if (MyBenefit.isEmpty()) {
                            this.showToast("优惠金额不能为空");
                        } else {
                            if (!CommentUtil.CheckFormatLastSeat(MyBenefit, 2)) {
                                this.showToast("请输入正确的优惠金额（精确到分）");

                            } else {
                                HttpUtils httpUtils = new HttpUtils(this);
                                Map map = new HashMap();
                                map.put("method", "off_item_save_up");
                                map.put("itemName", MynameStr);
                                map.put("offItemId", MODEL);
                                // minCost is the parsed double turned back into text, so typing
                                // "20" sends "20.0" and "20.50" sends "20.5".
                                map.put("minCost", MyDownPrice_double + "");
                                map.put("inputContent", MyBenefit + "");
                                // This screen always sends selectedType "0".
                                map.put("selectedType", "0");

                                map.put("isAction", MySetEnable ? "1" : "0");
                                map.put("firmId", id);


                                // The reply is parsed as a StoreOfferOneModel. As with delete,
                                // code "100000" posts UpdateList before the screen is closed.
                                httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.class);
                                httpUtils.request(map, new RequestCallback<StoreOfferOneModel>() {
                                    @Override
                                    public void onStart(int what) {

                                    }

                                    @Override
                                    public void onSucceed(String s, String code, StoreOfferOneModel model) {
                                        if (code.equals("100000")) {
                                            FullReductionPlanEditActivity.this.showToast("操作成功");
                                            EventBus.getDefault().post(new UpdateList());//更新列表
                                            //返回上一页
                                            FullReductionPlanEditActivity.this.removeActivity(FullReductionPlanEditActivity.this);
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
                    }


                }
            }
        }
    }
}
