/*
 * Builds a form for creating or editing one store offer item, where "model" carries the item id
 * and "id" the firm id. A non-empty id loads the item through off_item_by_id and fills the form in
 * setControl; an empty id hides delete and the form starts blank. The chosen benefit kind lives in
 * the shared benefitTyppe ("0" benefit, "1" discount, "2" coin, "3" coupon), which is set by icon
 * clicks or field touches through ClearAllIV then selectIcon, and each choice empties the other
 * three fields. Save validates and posts off_item_save_up, and delete posts off_item_del. Either
 * one, on success, posts UpdateList on EventBus and closes the screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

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

public class StoreOfferEditActivity extends BaseActivity {
    /**
     * Empty means no benefit kind is chosen yet, and SaveCase refuses to send in that state.
     * Otherwise it holds "0" to "3" and is sent as selectedType.
     */
    private String benefitTyppe = "";
    @BindView(R.id.iv_benefit)
    ImageView ivBenefit;
    @BindView(R.id.iv_discount)
    ImageView ivDiscount;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.et_up_price)
    EditText et_up_price;
    @BindView(R.id.sv_is_enable)
    SwitchView sv_is_enable;
    @BindView(R.id.et_down_price)
    EditText et_down_price;
    @BindView(R.id.et_benefit_title)
    EditText et_benefit_title;
    @BindView(R.id.et_benefit)
    EditText etBenefit;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_coin)
    EditText etCoin;
    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.delete_case)
    LinearLayout delete_case;
    @BindView(R.id.save_case)
    LinearLayout save_case;
    /**
     * Firm id from the "id" extra, sent as firmId when saving.
     */
    private String id;
    /**
     * Offer item id from the "model" extra, sent as offItemId by all three requests; an empty
     * value means a new item is being created.
     */
    private String MODEL;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_offer_edit;
    }

    @Override
    protected void initView() {
        setMyTitle("优惠方案编辑");
        MODEL = getIntent().getStringExtra("model");

        id = getIntent().getStringExtra("id");
        // The "model" extra must be present, because isEmpty is called on it directly.
        if (!MODEL.isEmpty()) {
            GetData();
        } else {
            delete_case.setVisibility(View.GONE);
        }
        initControl();
    }

    /**
     * Sends MODEL as offItemId, not the id parameter, and the parsed data is not used. The screen
     * closes only when the code is "100000"; any other code, or a failed request, leaves it open.
     */
    void DeleteCase(String id) {

        HttpUtils httpUtils = new HttpUtils(StoreOfferEditActivity.this);
        Map<String, String> map = new HashMap<>();

        map.put("method", "off_item_del");
        map.put("offItemId", MODEL);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, StoreOfferOneModel.StoreOfferDetailData data) {
                // 成功
                if (code.equals("100000")) {
                    showToast("删除成功");
                    EventBus.getDefault().post(new UpdateList());
                    removeActivity(StoreOfferEditActivity.this);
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
     * Validation stops at the first failing check with a toast and sends nothing. Down and up
     * prices are parsed to doubles, so "20" is sent as "20.0", and up must not be below down. Each
     * of the four benefit fields must pass CommentUtil.CheckFormatLastSeat with 2, and then only
     * the field for benefitTyppe is required to be non-empty.
     */
    void SaveCase() {
        String MyBenefitTitle = et_benefit_title.getText().toString();
        if (MyBenefitTitle.isEmpty()) {
            showToast("请检查方案名称");
            return;
        }
        if (!CommentUtil.CheckFormatLastSeat(et_up_price.getText().toString(), 2)) {
            showToast("请输入正确的优惠金额（精确到分");
            return;
        }

        if (et_down_price.getText().toString().isEmpty()) {
            showToast("下峰金额不能为空");
            return;
        }
        double MyDownPrice_double;
        try {
            MyDownPrice_double = Double.parseDouble(et_down_price.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        }
        // A down price must be at least 0.01, so "0" or "0.005" is rejected.
        if (MyDownPrice_double < 0.01) {
            showToast("下峰金额必须大于0.01");
            return;
        }
        if (et_up_price.getText().toString().isEmpty()) {
            showToast("上峰金额不能为空");
            return;
        }
        double MyUpPrice_double = Double.parseDouble(et_up_price.getText().toString());
        if (!CommentUtil.CheckFormatLastSeat(et_down_price.getText().toString(), 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        } else if (MyUpPrice_double < MyDownPrice_double) {
            showToast("下峰金额需小于上峰金额");
            return;
        }
        boolean enable = sv_is_enable.isOpened();


        String MyDiscount = etDiscount.getText().toString();
        String MyBenefit = etBenefit.getText().toString();
        String MyCoin = etCoin.getText().toString();
        String MyCoupon = etCoupon.getText().toString();

        if (!CommentUtil.CheckFormatLastSeat(MyDiscount, 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        }
        if (!CommentUtil.CheckFormatLastSeat(MyBenefit, 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        }

        if (!CommentUtil.CheckFormatLastSeat(MyCoin, 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        }
        if (!CommentUtil.CheckFormatLastSeat(MyCoupon, 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        }


        String benfitValue = "";
        switch (benefitTyppe) {
            case "":
                showToast("请选择优惠类型");
                return;
            case "0":
                if (MyBenefit.isEmpty()) {

                    showToast("请输入优惠金额");
                    return;
                }
                benfitValue = MyBenefit;
                break;
            case "1":
                if (MyDiscount.isEmpty()) {
                    showToast("请输入折扣金额");
                    return;
                }
                benfitValue = MyDiscount;
                break;
            case "2":
                if (MyCoin.isEmpty()) {
                    showToast("请输入果币数");
                    return;
                }
                benfitValue = MyCoin;
                break;
            case "3":
                if (MyCoupon.isEmpty()) {
                    showToast("请输入优惠券金额");
                    return;
                }
                benfitValue = MyCoupon;
                break;
        }
        if (!benfitValue.isEmpty()) {
            // Normalises the text through Double, so "5" becomes "5.0". Each kind then gets its
            // own range check: benefit 50 with down price 50 fails (it must be strictly lower),
            // and discount 10 fails the 0.01 to 9.99 range.
            benfitValue = "" + Double.valueOf(benfitValue);
            double tempValue = Double.valueOf(benfitValue);
            if (benefitTyppe.equals("0") && tempValue >= MyDownPrice_double) {
                showToast("立减优惠要小于下峰金额");
                return;
            }
            if (benefitTyppe.equals("3") && tempValue >= MyDownPrice_double) {
                showToast("优惠券金额要小于下峰金额");
                return;
            }
            if (benefitTyppe.equals("2") && tempValue < 1) {
                showToast("果币不能小于1");
                return;
            }
            if (benefitTyppe.equals("1") && (tempValue > 9.99 || tempValue < 0.01)) {
                showToast("折扣范围0.01-9.99");
                return;
            }

        }

        // Coins are sent as a whole number by truncating: "5.7" becomes "5.0" above and then "5"
        // here. The check above already rejects values below 1.
        if (benefitTyppe.equals("2")) {
            double value = Double.valueOf(benfitValue);
            benfitValue = "" + (int) value;
        }

        HttpUtils httpUtils = new HttpUtils(StoreOfferEditActivity.this);
        Map<String, String> map = new HashMap<>();

        map.put("method", "off_item_save_up");
        map.put("itemName", MyBenefitTitle);
        map.put("offItemId", MODEL);
        map.put("minCost", MyDownPrice_double + "");
        map.put("maxCost", MyUpPrice_double + "");
        // The switch state is sent as "1" when opened, else "0".
        map.put("isAction", enable ? "1" : "0");
        map.put("firmId", id);
        map.put("selectedType", benefitTyppe);
        map.put("inputContent", benfitValue);

        // Unlike the load and delete requests, the response is parsed as the outer
        // StoreOfferOneModel.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, StoreOfferOneModel data) {
                // 成功
                if (code.equals("100000")) {
                    showToast("操作成功");
                    EventBus.getDefault().post(new UpdateList());
                    removeActivity(StoreOfferEditActivity.this);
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
     * 处理详情逻辑回显
     *
     * @param model 模型类
     */
    private void setControl(StoreOfferOneModel.StoreOfferDetailData model) {
        et_down_price.setText(model.getMinCost() + "");
        et_up_price.setText(model.getMaxCost() + "");
        et_benefit_title.setText(model.getItemName() + "");
        // Any non-zero isAction shows the switch as opened.
        sv_is_enable.setOpened(model.getIsAction() != 0);
        benefitTyppe = model.getSelectedType();
        // Resets all four icons before lighting only those with a value, so a reload never leaves
        // a stale selection shown.
        ClearAllIV();
        String freeMoney = model.getFreeMoney() + "";
        if (!freeMoney.equals("") && !freeMoney.equals("0.0")) {
            benefitTyppe = "0";
            ivBenefit.setImageDrawable(ThemeIcon());
            etBenefit.setText(freeMoney);
        }
        String freeOff = model.getFreeOff() + "";
        if (!freeOff.equals("") && !freeOff.equals("0.0")) {
            etDiscount.setText(freeOff);
            ivDiscount.setImageDrawable(ThemeIcon());
            benefitTyppe = "1";
        }
        String freeScore = model.getFreeScore() + "";
        if (!freeScore.equals("") && !freeScore.equals("0.0")) {
            benefitTyppe = "2";
            ivCoin.setImageDrawable(ThemeIcon());
            etCoin.setText(freeScore);
        }
        String freeCoupon = model.getFreeCoupon() + "";
        if (!freeCoupon.equals("") && !freeCoupon.equals("0.0")) {
            etCoupon.setText(freeCoupon);
            benefitTyppe = "3";
            ivCoupon.setImageDrawable(ThemeIcon());
        }
    }

    /**
     * Colours the switch and the save button with App's main colour and wires up the buttons and
     * fields. The save background is a rounded rectangle filled with that colour, with a 1px
     * stroke.
     */
    void initControl() {

        sv_is_enable.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));


        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        myGrad.setStroke(1, getResources().getColor(App.getMainColor()));
        myGrad.setColor(getResources().getColor(App.getMainColor()));
        save_case.setBackgroundDrawable(myGrad);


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
        // Each of the four field listeners returns true, consuming every touch event, so the
        // field's own touch handling does not run. Focus and the keyboard are requested by hand
        // instead. selectIcon hides the keyboard first and showSoftInput then reopens it, so this
        // order keeps the keyboard up. Each touch event also clears the other three fields.
        etDiscount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearAllIV();
                selectIcon(v.getId());
                etDiscount.requestFocus();
                etDiscount.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) StoreOfferEditActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
                return true;
            }
        });
        etCoin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearAllIV();
                selectIcon(v.getId());
                etCoin.requestFocus();
                etCoin.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) StoreOfferEditActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
                return true;
            }
        });
        etCoupon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearAllIV();
                selectIcon(v.getId());
                etCoupon.requestFocus();
                etCoupon.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) StoreOfferEditActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
                return true;
            }
        });
        etBenefit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClearAllIV();
                selectIcon(v.getId());
                etBenefit.requestFocus();
                etBenefit.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) StoreOfferEditActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
                return true;
            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Loads the item for MODEL, and only a "100000" code fills the form. Other codes or failures
     * leave the fields blank.
     */
    private void GetData() {
        HttpUtils httpUtils = new HttpUtils(StoreOfferEditActivity.this);
        Map<String, String> map = new HashMap<>();

        map.put("method", "off_item_by_id");
        map.put("offItemId", MODEL);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.StoreOfferDetailData.class);
        httpUtils.request(map, new RequestCallback<StoreOfferOneModel.StoreOfferDetailData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, StoreOfferOneModel.StoreOfferDetailData data) {
                // 成功
                if (code.equals("100000")) {
                    setControl(data);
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
     * Selecting by icon clears focus from all four fields, so no field keeps the caret while its
     * text may just have been emptied.
     */
    @OnClick({R.id.iv_benefit, R.id.iv_discount, R.id.iv_coin, R.id.iv_coupon})
    public void MyClickIv(View view) {
        ClearAllIV();
        selectIcon(view.getId());
        etBenefit.clearFocus();
        etDiscount.clearFocus();
        etCoin.clearFocus();
        etCoupon.clearFocus();
    }

    /**
     * Picks the selected-radio drawable by App.getMainTheme(): 0 gives radio_pic, 1 gives
     * radio_pic_1, and any other value gives radio_pic_2.
     */
    private Drawable ThemeIcon() {

        return App.getMainTheme() == 0 ? getResources().getDrawable(R.drawable.radio_pic) : App.getMainTheme() == 1 ? getResources().getDrawable(R.drawable.radio_pic_1) : getResources().getDrawable(R.drawable.radio_pic_2);
    }

    /**
     * Maps both the icon id and the field id of a kind to the same branch. It empties the other
     * three fields, sets benefitTyppe and lights only this icon, so callers must call ClearAllIV
     * first to unlight the rest. An id not listed changes nothing but still hides the keyboard.
     */
    void selectIcon(int iconId) {
        switch (iconId) {
            case R.id.iv_benefit:
            case R.id.et_benefit:
                etCoin.setText("");
                etCoupon.setText("");
                etDiscount.setText("");
                benefitTyppe = "0";
                ivBenefit.setImageDrawable(ThemeIcon());
                break;
            case R.id.iv_discount:
            case R.id.et_discount:
                etBenefit.setText("");
                etCoin.setText("");
                etCoupon.setText("");
                ivDiscount.setImageDrawable(ThemeIcon());
                benefitTyppe = "1";
                break;
            case R.id.iv_coin:
            case R.id.et_coin:
                etBenefit.setText("");
                etCoupon.setText("");
                etDiscount.setText("");
                benefitTyppe = "2";
                ivCoin.setImageDrawable(ThemeIcon());
                break;
            case R.id.iv_coupon:
            case R.id.et_coupon:
                etBenefit.setText("");
                etCoin.setText("");
                etDiscount.setText("");
                benefitTyppe = "3";
                ivCoupon.setImageDrawable(ThemeIcon());
                break;
        }

        // peekDecorView can return null before the window has a decor view, and then the keyboard
        // is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets all four icons to the unselected radio drawable.
     */
    void ClearAllIV() {
        ivCoin.setImageDrawable(getResources().getDrawable(R.drawable.radio));
        ivCoupon.setImageDrawable(getResources().getDrawable(R.drawable.radio));
        ivDiscount.setImageDrawable(getResources().getDrawable(R.drawable.radio));
        ivBenefit.setImageDrawable(getResources().getDrawable(R.drawable.radio));
    }
}
