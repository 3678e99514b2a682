/*
 * Creates or edits a store activity entry. The user picks an icon on a separate screen and a
 * two-level goods category in a picker, then saves both to the server. initHttpData reads the
 * entry id and firmId from the intent and loads the existing entry when an id is given. It also
 * requests the category list that builds the picker. The icon choice comes back through
 * onActivityResult and the category choice through the picker callback. Both write into shared
 * fields (iconId, iconUrl, iconTitle, params, paramsName), which saveActivity checks and sends.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.ActivityDetailsModel;
import com.fenmerix.guoranhaomerchant.model.ActivityParamsModel;
import com.fenmerix.guoranhaomerchant.model.StoreOfferOneModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增活动
 */
public class AddActivityActivity extends BaseActivity {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.ll_save_activity)
    LinearLayout ll_save_activity;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    /**
     * Used both as the request code when opening the icon screen and as the result code that
     * screen sets when an icon is picked, so onActivityResult compares it against both values.
     */
    public static final int REQUEST_CODE_ICON = 101;
    private OptionsPickerView cityOptions;


    //选项1
    private List<ActivityParamsModel.DataBean> oneItems = new ArrayList<>();
    //选项2
    private List<List<ActivityParamsModel.DataBean.ChildrenListBean>> twoItems = new ArrayList<>();

    /**
     * Display names that run parallel to oneItems and twoItems, index for index, because the
     * picker takes plain string lists.
     */
    private List<String> oneStrings = new ArrayList<>();
    private List<List<String>> twoStrings = new ArrayList<>();

    private String oneCode,oneName,twoCode,twoName;

    private String firmId = "";
    private String id = "";//活动id
    private String iconId = "";
    private String iconUrl = "";
    private String iconTitle = "";
    /**
     * Category codes of the chosen pair joined with "&". An empty value means no category is
     * chosen yet, and it blocks saving.
     */
    private String params = "";
    /**
     * Readable form of the same pair joined with a comma, shown in tv_choose.
     */
    private String paramsName = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("新增活动");
        // Colors the chosen-category text in the app's main color and builds a rounded, filled
        // background in that color for the save button.
        tv_choose.setTextColor(getResources().getColor(App.getMainColor()));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.my44dp));//圆角弧度
        drawable.setStroke(1, getResources().getColor(App.getMainColor()));//边框宽度和颜色
        drawable.setColor(getResources().getColor(App.getMainColor()));//内部填充的颜色
        ll_save_activity.setBackgroundDrawable(drawable);

        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddActivityActivity.this, AddActivityIconActivity.class);
                // Passes the current icon id so the icon screen can mark it as chosen.
                intent.putExtra("chooseIconId", iconId);
                startActivityForResult(intent,REQUEST_CODE_ICON);
            }
        });

        ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before showing the picker. cityOptions stays null until the
                // category list request succeeds, so taps before that do nothing.
                CommentUtil.closeInput(ll_main);
                if (null != cityOptions) {
                    if (!cityOptions.isShowing()) {
                        cityOptions.show();
                    }
                }
            }
        });
        ll_save_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存
                saveActivity();
            }
        });
    }

    @Override
    protected void initHttpData() {
        id = getIntent().getStringExtra("id");
        firmId = getIntent().getStringExtra("firmId");
        // Edit mode applies only when an id is passed. The details request then fills the icon and
        // category fields, which otherwise stay empty until the user picks them.
        if(!TextUtils.isEmpty(id)){
            activityDetails(id);
        }
        // Runs in both modes. The two requests are independent, so either one may return first.
        paramsList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The icon screen returns REQUEST_CODE_ICON as its result code. A back press leaves the
        // default cancel code, so the previous icon is kept.
        if (resultCode == REQUEST_CODE_ICON) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_ICON) {
                    iconUrl = data.getStringExtra("iconUrl");
                    iconId = data.getStringExtra("iconId");
                    iconTitle = data.getStringExtra("iconTitle");
                    Glide.with(AddActivityActivity.this)
                            .load(iconUrl)
                            .placeholder(R.drawable.image_empty)
                            .into(iv_icon);
                    tv_name.setText(iconTitle);
                }
            }
        }
    }
    /**
     * 初始化类目选择器
     */
    private void initSelectedParamsView(final List<ActivityParamsModel.DataBean> result) {
        // Keeps the server list so the select callback can map picker positions back to category
        // codes.
        oneItems = result;

        for (int i = 0; i < oneItems.size(); i++) {
            String name = oneItems.get(i).getTypeName();
            oneStrings.add(name);
        }

        // Builds one string list and one bean list per first-level category, so twoStrings.get(i)
        // and twoItems.get(i) both describe the children of oneItems.get(i).
        for (int i = 0; i < oneItems.size(); i++) {//遍历一级类目
            ArrayList<String> temp = new ArrayList<>();
            for (int j = 0; j < oneItems.get(i).getChildrenList().size(); j++) {//遍历二级类目
                String name = oneItems.get(i).getChildrenList().get(j).getTypeName();
                temp.add(name);
            }
            twoStrings.add(temp);
            twoItems.add(oneItems.get(i).getChildrenList());
        }
        // options1 indexes the first level, and option2 indexes the children of that entry.
        // options3 is unused because only two levels are set. For example, picking "Fruit" (code
        // f) and then "Apple" (code a) gives paramsName "Fruit,Apple" and params "f&a".
        cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是一级、二级选中的位置
                oneCode = oneItems.get(options1).getTypeCode();
                oneName = oneItems.get(options1).getTypeName();
                twoCode = twoItems.get(options1).get(option2).getTypeCode();
                twoName = twoItems.get(options1).get(option2).getTypeName();
                tv_choose.setText(oneName + "," + twoName);
                paramsName = oneName + "," + twoName;
                params = oneCode + "&" + twoCode;
                Log.e("lixl", "选中类目title" + paramsName);
                Log.e("lixl", "选中类目code" + params);
            }
        }).build();
        // Two-level mode: the outer list fills the left column, and each inner list fills the
        // right column for the matching left entry.
        cityOptions.setPicker(oneStrings, twoStrings);
    }

    //活动详情
    private void showDetails(ActivityDetailsModel.DataBean dataBean) {
        // Copies the saved entry into the same fields that the icon screen and the picker write,
        // so saving without changes resends the stored icon and category.
        params = dataBean.getParams();
        paramsName = dataBean.getParamsName();
        iconId = dataBean.getIcon().getId();
        iconUrl = dataBean.getIcon().getUrl();
        iconTitle = dataBean.getIcon().getTitle();
        Glide.with(AddActivityActivity.this)
                .load(iconUrl)
                .placeholder(R.drawable.image_empty)
                .into(iv_icon);
        tv_name.setText(iconTitle);
        tv_choose.setText(paramsName);

    }
    /**
     * 活动详情
     */
    private void activityDetails(String id) {
        // find_entrance returns a single entry, which onSucceed hands to showDetails. A failure is
        // ignored, and the form stays empty.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "find_entrance");
        params.put("id", id);
        // OBJECT_JSON is paired with a single-object callback here. paramsList uses ARRAY_JSON
        // with a List callback.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, ActivityDetailsModel.DataBean.class);
        httpUtils.request(params, new RequestCallback<ActivityDetailsModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String jsonData, String code, ActivityDetailsModel.DataBean s) {
                Log.e("lixl", jsonData);
                showDetails(s);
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
     * 参数列表
     */
    private void paramsList() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "goods_category_list");
        // Categories are requested per firm. The result builds the picker through
        // initSelectedParamsView.
        params.put("firmId", firmId);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ActivityParamsModel.DataBean.class);
        httpUtils.request(params, new RequestCallback<List<ActivityParamsModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String jsonData, String code, List<ActivityParamsModel.DataBean> s) {
                Log.e("lixl", jsonData);
                initSelectedParamsView(s);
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
     * 保存活动
     */
    private void saveActivity(){
        // The icon is checked before the category, so only one toast shows per tap even when both
        // are missing.
        if (iconId.isEmpty()){
            showToast("请选择活动icon");
        }else if(params.isEmpty()){
            showToast("请选择类目");
        }else {
            Log.e("lixl", "活动id---" + iconId);
            Log.e("lixl", "活动url---" + iconUrl);
            Log.e("lixl", "活动title---" + iconTitle);
            Log.e("lixl", "选中类目title" + paramsName);
            Log.e("lixl", "选中类目code" + params);
            HttpUtils httpUtils = new HttpUtils(this);
            // This local map shadows the params field, so the category codes are read through
            // AddActivityActivity.this.params.
            Map<String, String> params = new HashMap<>();
            params.put("method", "save_entrance");
            params.put("firmId", firmId);
            params.put("id", id);
            params.put("iconId", iconId);
            params.put("title", iconTitle);
            params.put("params", AddActivityActivity.this.params);
            httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, StoreOfferOneModel.class);
            httpUtils.request(params, new RequestCallback<StoreOfferOneModel>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(String jsonData, String code, StoreOfferOneModel s) {
                    // Only the response code "100000" shows the success toast and closes the
                    // screen. Any other code leaves the form open with no message.
                    if (code.equals("100000")){
                        showToast("操作成功");
                        removeActivity(AddActivityActivity.this);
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
