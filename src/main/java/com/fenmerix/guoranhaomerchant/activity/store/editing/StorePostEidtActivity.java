/*
 * Creates or edits a store's postage plan: a name, a freight amount, lower and upper price bounds,
 * lower and upper weight bounds, and an active switch. initView reads "type" and "id" from the
 * intent; unless type is "add", it also reads "postageId", shows the delete button and fills the
 * form from a post_cost_item_by_id request. Save checks the six fields in a fixed order and calls
 * httpAdd, which sends an empty postCostItemId when adding. Delete calls httpDel. A successful
 * save or delete posts postage_add, postage_update or postage_del on the default EventBus with the
 * parsed data, then the screen finishes.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.StorePostageOneModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 编辑
 */
public class StorePostEidtActivity extends BaseActivity {

    @BindView(R.id.et_benefit_title)
    EditText etBenefitTitle;
    @BindView(R.id.et_freight)
    EditText etFreight;
    @BindView(R.id.et_down_price)
    EditText etDownPrice;
    @BindView(R.id.et_up_price)
    EditText etUpPrice;
    @BindView(R.id.et_down_weight)
    EditText etDownWeight;
    @BindView(R.id.et_up_weight)
    EditText etUpWeight;
    @BindView(R.id.switch_chose_post)
    SwitchView switchChosePost;
    @BindView(R.id.ll_save_post)
    LinearLayout llSavePost;
    @BindView(R.id.ll_del_post)
    LinearLayout llDelPost;
    /**
     * Sent as firmId with every save; the detail and delete requests do not use it.
     */
    private String id;     // 门店id    id
    /**
     * The intent must carry this extra, since initView calls equals on it. Only the exact value
     * "add" selects add mode; any other value is treated as editing.
     */
    private String type;    // 增加  编辑
    /**
     * Read only in the edit branch, so it stays null in add mode, where the delete button that
     * uses it is hidden.
     */
    private String postageId;  // 这是模板的id


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_post_edit;
    }



    @Override
    protected void initView() {
        setMyTitle("邮费方案编辑");

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        gradientDrawable.setStroke(1, getResources().getColor(App.getMainColor()));
        gradientDrawable.setColor(getResources().getColor(App.getMainColor()));
        llSavePost.setBackgroundDrawable(gradientDrawable);
        // Gives the switch the main color for both of its color arguments.
        switchChosePost.setColor(getResources().getColor(App.getMainColor()), getResources().getColor(App.getMainColor()));

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Add mode starts with an empty form and no delete button.
        if (type.equals("add")){//增加

            llDelPost.setVisibility(View.GONE);

        }else {//编辑
            postageId = getIntent().getStringExtra("postageId");
            llDelPost.setVisibility(View.VISIBLE);
            // The form starts empty and is filled when the detail request returns. A save tapped
            // before then sees empty fields and is stopped by validation.
            httpDetail(postageId);

        }


    }

    private void httpDetail(final String postageId) {
        HttpUtils httpUtils = new HttpUtils(this);

        Map<String,String> map = new HashMap<>();
        map.put("method", "post_cost_item_by_id");
        map.put("postCostItemId", postageId);

        // The data is parsed as a single JSON object, not an array.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StorePostageOneModel.StorePostageDetailData.class);

        httpUtils.request(map, new RequestCallback<StorePostageOneModel.StorePostageDetailData>() {


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String object, StorePostageOneModel.StorePostageDetailData storePostageDetailData) {

                // A statusCode other than "100000" shows statusStr and leaves the form unfilled. A
                // JSON parse error is only printed, and the code still goes on to fill the form
                // from the typed object.
                try {
                    JSONObject obj =new JSONObject(result);
                    String code = obj.optString("statusCode");
                    String message = obj.optString("statusStr");

                    if (!code.equals("100000")) {
                        showToast(message);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                StorePostageOneModel.StorePostageDetailData detailBean = storePostageDetailData;
                //填数据
                if (detailBean != null){
                    etBenefitTitle.setText(detailBean.getItemName());
                    // Appending "" turns each numeric getter into its default string form before
                    // it is shown.
                    etFreight.setText(detailBean.getPostCost()+"");
                    etDownPrice.setText(detailBean.getMinCost()+"");
                    etUpPrice.setText(detailBean.getMaxCost()+"");
                    etDownWeight.setText(detailBean.getMinWeight()+"");
                    etUpWeight.setText(detailBean.getMaxWeight()+"");
                    // 0 turns the switch off and any other value turns it on; saving writes the
                    // switch back as only 0 or 1.
                    int isAction = detailBean.getIsAction();
                    if (isAction == 0) {
                        switchChosePost.toggleSwitch(false);
                    }else {
                        switchChosePost.toggleSwitch(true);
                    }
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


    // 传入模板id
    private void httpDel(String postageId) {
        // The object parsed from the delete response is forwarded unchanged in the postage_del
        // event.
        HttpUtils httpUtils = new HttpUtils(this);

        Map<String,String> map = new HashMap<>();
        map.put("method", "post_cost_item_del");
        map.put("postCostItemId", postageId);

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StorePostageOneModel.StorePostageDetailData.class);

        httpUtils.request(map, new RequestCallback<StorePostageOneModel.StorePostageDetailData>() {


            @Override
            public void onStart(int what) {

            }


            @Override
            public void onSucceed(String result, String object, StorePostageOneModel.StorePostageDetailData storePostageDetailData) {

                try {
                    JSONObject obj =new JSONObject(result);
                    String code = obj.optString("statusCode");
                    String message = obj.optString("statusStr");

                    if (!code.equals("100000")) {
                        showToast(message);
                        return;
                    }

                    showToast("删除成功");
                    StorePostageOneModel.StorePostageDetailData detailBean = storePostageDetailData;
                    // The toast and event come before finish, so listeners receive the event while
                    // this screen is still closing.
                    EventBus.getDefault().post(new EventBusModel("postage_del", detailBean));
                    finish();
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
     * One request serves both add and update: an empty postageId means create. The amounts and
     * weights are sent as the trimmed text the user typed, not reformatted, and StateAction goes
     * as "0" or "1".
     */
    private void httpAdd(final String postageId, String itemName, int StateAction, String postCost,
                          String minCost, String maxCost, String minWeight, String maxWeight,String firmId) {

        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "post_cost_item_save_up");
        map.put("postCostItemId", postageId);
        map.put("itemName", itemName);
        map.put("isAction", StateAction + "");
        map.put("postCost", postCost);
        map.put("minCost", minCost);
        map.put("maxCost", maxCost);
        map.put("minWeight", minWeight);
        map.put("maxWeight", maxWeight);
        map.put("firmId", firmId);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StorePostageOneModel.StorePostageDetailData.class);

        httpUtils.request(map, new RequestCallback<StorePostageOneModel.StorePostageDetailData>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String object, StorePostageOneModel.StorePostageDetailData storePostageDetailData) {

                try {
                    JSONObject obj =new JSONObject(result);
                    String code = obj.optString("statusCode");
                    String message = obj.optString("statusStr");

                    if (!code.equals("100000")) {
                        showToast(message);
                        return;
                    }

                    showToast("操作成功");

                    StorePostageOneModel.StorePostageDetailData detailBean = storePostageDetailData;

                    // Decides the event name from the postageId captured at call time: "" from the
                    // add branch gives postage_add, and a template id gives postage_update.
                    if (TextUtils.isEmpty(postageId)) {//增加
                        EventBus.getDefault().post(new EventBusModel("postage_add", detailBean));
                    } else {//修改
                        EventBus.getDefault().post(new EventBusModel("postage_update", detailBean));
                    }
                    finish();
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
     * Nothing is loaded here; in edit mode the detail request starts from initView.
     */
    @Override
    protected void initHttpData() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_save_post, R.id.ll_del_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save_post://保存

                // Every field is trimmed, so input of only spaces counts as empty in the checks
                // below.
                String benefitType = etBenefitTitle.getText().toString().trim();
                String showPrice = etFreight.getText().toString().trim();
                String useLimitDl = etDownPrice.getText().toString().trim();
                String useLimitUl = etUpPrice.getText().toString().trim();
                String useLimitDw = etDownWeight.getText().toString().trim();
                String useLimitUw = etUpWeight.getText().toString().trim();
                int isAction ;
                if (switchChosePost.isOpened()) {//是否激活
                    isAction = 1;
                }else {
                    isAction = 0;
                }

                // The checks run in order and stop at the first failure. The try catches any
                // Float.parseFloat on non-numeric text, such as "1.2.3", and shows the generic
                // "enter a valid number" toast instead of crashing.
                try {
                if (TextUtils.isEmpty(benefitType)) {
                    showToast("请输入方案名称");
                } else if (TextUtils.isEmpty(showPrice)) {
                    showToast("请输入邮费金额");
                } else if (TextUtils.isEmpty(useLimitDl)) {
                    showToast("请输入下峰金额");
                } else if (TextUtils.isEmpty(useLimitUl)) {
                    showToast("请输入上峰金额");
                } else if (TextUtils.isEmpty(useLimitDw)) {
                    showToast("请输入下峰重量");
                } else if (TextUtils.isEmpty(useLimitUw)) {
                    showToast("请输入上峰重量");
                } else if (Float.parseFloat(useLimitDl) < 0.01) {
                    showToast("下峰金额至少是0.01");
                }
                else if (Float.parseFloat(useLimitDw) < 0.01) {
                    showToast("下峰重量至少是0.01");
                }
                else if (!CommentUtil.CheckFormatLastSeat(showPrice, 2)) {
                            showToast("请输入正确的邮费金额（精确到分）");
                }
                else if (!CommentUtil.CheckFormatLastSeat(useLimitDl, 2)) {
                    showToast("请输入正确的下峰金额（精确到分）");
                }

                else if (!CommentUtil.CheckFormatLastSeat(useLimitUl, 2)) {
                            showToast("请输入正确的上峰金额（精确到分）");
                }
                else if (!CommentUtil.CheckFormatLastSeat(useLimitDw, 2)) {
                            showToast("请输入正确的下峰重量（精确到分）");
                }
                else if (!CommentUtil.CheckFormatLastSeat(useLimitUw, 2)) {
                            showToast("请输入正确的上峰重量（精确到分）");
                }
                else if (Float.parseFloat(useLimitDl) >= Float.parseFloat(useLimitUl)) {
                            showToast("下峰金额需小于上峰金额");
                }
                else if (Float.parseFloat(useLimitDw) >= Float.parseFloat(useLimitUw)) {
                            showToast("下峰重量需小于上峰重量");
                } else {

                    // Add passes "" as the template id, so httpAdd's callback posts postage_add;
                    // edit passes the postageId read in initView.
                    if (type.equals("add")) {//增加
                        httpAdd("",benefitType,isAction,showPrice,useLimitDl,useLimitUl,useLimitDw,useLimitUw,id);

                    } else {//编辑

                        httpAdd(postageId,benefitType,isAction,showPrice,useLimitDl,useLimitUl,useLimitDw,useLimitUw,id);
                    }
                }
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数字");
                }

                break;
            case R.id.ll_del_post://删除
                // Sends the delete request as soon as the button is tapped. The button is only
                // visible in edit mode, where postageId was read.
                httpDel(postageId);

                break;
        }
    }
}
