/*
 * Edits one full-gift scheme: its name, minimum spend, enabled switch and chosen gift goods, then
 * saves or deletes it on the server. The "model" extra decides the mode; when it is non-empty the
 * "bean" extra is parsed as JSON and fills the form, otherwise the delete button is hidden. Gifts
 * are picked in FullGiftChooseActivity, which returns count, ids and names that replace the three
 * string fields. A successful save or delete posts UpdateList on the event bus and closes this
 * screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.api.UpdateList;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.FullGiftEditModel;
import com.fenmerix.guoranhaomerchant.model.FullGiftListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 满赠方案编辑
 */

public class FullGiftEditActivity extends BaseActivity {
    @BindView(R.id.et_benefit_title)
    EditText et_benefit_title;
    @BindView(R.id.et_down_price)
    EditText et_down_price;
    @BindView(R.id.ll_choose_giveaway)
    LinearLayout ll_choose_giveaway;
    @BindView(R.id.et_benefit)
    TextView et_benefit;
    @BindView(R.id.sv_is_enable)
    SwitchView sv_is_enable;
    @BindView(R.id.delete_case)
    LinearLayout delete_case;
    @BindView(R.id.save_case)
    LinearLayout save_case;
    /**
     * Request code for the gift chooser, matched in onActivityResult.
     */
    public static final int REQUEST_GOODSID = 222;
    private String goodsCount = "";
    /**
     * JSON array of goods ids; it is sent to the chooser for preselection and to the server as is.
     */
    private String goodsIds = "";
    private String goodsNames = "";
    private String bean;
    /**
     * Scheme id from the caller, sent as giftItemId on delete and as itemId on save; an empty
     * value marks a new scheme.
     */
    private String MODEL;
    /**
     * Firm id from the caller, sent as firmId on save.
     */
    private String id;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_full_gift_edit;
    }

    @Override
    protected void initView() {
        setMyTitle("满赠方案编辑");
        bean = getIntent().getStringExtra("bean");
        MODEL = getIntent().getStringExtra("model");
        id = getIntent().getStringExtra("id");
        // Throws if the "model" extra is absent, so callers must always pass it, even as an empty
        // string.
        if (!MODEL.isEmpty()) {
            FullGiftListModel.DataBean.GiftItemListBean itemBean = new Gson().fromJson(bean,FullGiftListModel.DataBean.GiftItemListBean.class);
            setControl(itemBean);
        }else delete_case.setVisibility(View.GONE);
        initControl();
    }

    @Override
    protected void initHttpData() {

    }

    private void setControl(FullGiftListModel.DataBean.GiftItemListBean itemBean) {
        et_benefit_title.setText(itemBean.getName());
        et_down_price.setText(itemBean.getMinCost() + "");

        // Any non-zero isAction shows the switch as on; saving writes back only 1 or 0.
        sv_is_enable.setOpened(itemBean.getIsAction() != 0);
        List<String> goodsName = new ArrayList<>();
        for (int i = 0; i < itemBean.getGoodsInfoList().size(); i++) {
            goodsName.add(itemBean.getGoodsInfoList().get(i).getGoodsName());
        }
        // Count, ids and names are filled together so SaveCase's non-empty check passes for an
        // existing scheme.
        goodsCount = itemBean.getGoodsInfoList().size() + "";
        goodsIds = new Gson().toJson(itemBean.getGoodsIds());
        goodsNames = DisplayUtils.listToString(goodsName);

        et_benefit.setText("已选" + goodsCount + "件(" + goodsNames + ")");
        et_benefit.setTextColor(getResources().getColor(App.getMainColor()));

        Log.e("dev--选中", goodsCount);
        Log.e("dev--选中", goodsIds);
        Log.e("dev--选中", goodsNames);

    }
    void initControl() {

        sv_is_enable.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A rounded rectangle filled and stroked in the app's main color, used as the save
        // button's background.
        drawable.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        drawable.setStroke(1, getResources().getColor(App.getMainColor()));
        drawable.setColor(getResources().getColor(App.getMainColor()));
        save_case.setBackgroundDrawable(drawable);

        delete_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCase();
            }
        });
        save_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveCase();
            }
        });

        ll_choose_giveaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseGoods();
            }
        });
    }

    private void ChooseGoods() {
        Intent intent = new Intent(FullGiftEditActivity.this, FullGiftChooseActivity.class);
        // Passes the current ids so the chooser can show them as already selected.
        intent.putExtra("chooseGoodsId", goodsIds);
        startActivityForResult(intent, REQUEST_GOODSID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data is taken; backing out of the chooser keeps the previous
        // selection.
        if (resultCode == 101 && data != null) {
            switch (requestCode) {
                case REQUEST_GOODSID:
                    goodsCount = data.getStringExtra("chooseGoodsCount");
                    goodsIds = data.getStringExtra("chooseGoodsId");
                    goodsNames = data.getStringExtra("chooseGoodsName");
                    et_benefit.setText("已选" + goodsCount + "件(" + goodsNames + ")");
                    et_benefit.setTextColor(getResources().getColor(App.getMainColor()));
                    Log.e("dev--选中", goodsCount);
                    Log.e("dev--选中", goodsIds);
                    Log.e("dev--选中", goodsNames);
                    break;
            }
        }

    }

    /**
     * Deletes the scheme whose id is in MODEL.
     */
    void DeleteCase() {
        HttpUtils httpUtils = new HttpUtils(FullGiftEditActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "delete_gift_item");
        map.put("giftItemId", MODEL);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FullGiftEditModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FullGiftEditModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, FullGiftEditModel.DataBean s) {
                Log.e("dev---del", "onSucceed: " + json);
                // Only code "100000" counts as success; any other code leaves the screen open with
                // no message.
                if (code.equals("100000")) {
                    showToast("删除成功");
                    EventBus.getDefault().post(new UpdateList());
                    removeActivity(FullGiftEditActivity.this);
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
     * Checks fields in order (name, then amount, then gifts) and stops at the first failure with a
     * toast, so the request is sent only when all pass.
     */
    void SaveCase() {

        String MyBenefitTitle = et_benefit_title.getText().toString().trim();
        if (MyBenefitTitle.isEmpty()) {
            showToast("请输入方案名称");
            return;
        }
        String MyDownPrice = et_down_price.getText().toString().trim();
        if (MyDownPrice.isEmpty()) {
            showToast("满赠金额不能为空");
            return;
        } else if (!CommentUtil.CheckFormatLastSeat(MyDownPrice, 2)) {
            showToast("请输入正确的优惠金额（精确到分）");
            return;
        } else {
            double MyDownPrice_double = Double.parseDouble(MyDownPrice);
            // For example "0" or "0.00" parses to 0.0, which is below 0.01 and is rejected.
            if (MyDownPrice_double < 0.01) {
                showToast("下峰金额必须大于0.01");
                return;
            }
        }

        // All three are empty only for a new scheme where the chooser never returned a result.
        if (TextUtils.isEmpty(goodsCount) || TextUtils.isEmpty(goodsIds) || TextUtils.isEmpty(goodsNames)) {
            showToast("请选择赠品");
            return;
        }

        boolean isOpened = sv_is_enable.isOpened();

        HttpUtils httpUtils = new HttpUtils(FullGiftEditActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "save_gift_item");
        map.put("name", MyBenefitTitle);
        map.put("itemId", MODEL);
        // The amount is re-serialized from the double, so "12" is sent as "12.0" and "12.50" as
        // "12.5".
        map.put("minCost", "" + Double.parseDouble(MyDownPrice));
        map.put("goodsIds", goodsIds);
        map.put("isAction", isOpened ? "1" : "0");
        map.put("firmId", id);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, FullGiftEditModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<FullGiftEditModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, FullGiftEditModel.DataBean s) {
                Log.e("dev---add-update", "onSucceed: " + json);
                if (code.equals("100000")) {
                    showToast("操作成功");
                    EventBus.getDefault().post(new UpdateList());
                    removeActivity(FullGiftEditActivity.this);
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
