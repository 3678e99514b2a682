/*
 * Provides one red envelope (coupon) form that serves both to create a coupon and to edit or
 * delete an existing one, chosen by the "jumpDesc" and "couponId" extras. initView wires the
 * views, the 1 to 30 day picker and the clear-icon watchers, and showStatus then styles the type
 * tabs and empties the form. When a couponId is present, initHttpData loads that coupon through
 * getDetails and hides the other type tab. Saving goes through checkData, which validates the
 * inputs and calls save for a new coupon or update for an existing one; delCoupon removes it. Each
 * of save, update and delCoupon ends, on success, with RESULT_OK and finish.
 */
package com.fenmerix.guoranhaomerchant.activity.red_envelope;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CouponMould;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeEditActivity extends BaseActivity  implements View.OnClickListener{

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_red_envelope_edit;
    }

    /**
     * "add" opens the create title with the delete button hidden; any other value opens the edit
     * title with delete shown.
     */
    private String jumpDesc;
    private TextView tv_choose_new;     //获取新用户
    private TextView tv_choose_old;     //获取老用户
    private ImageView iv_del1;     // 领取条件清空
    private ImageView iv_del2;     // 红包金额清空
    private ImageView iv_del3;     // 使用条件清空

    private LinearLayout ll_new;   //新用户 布局
    private LinearLayout ll_old;   //老用户 布局

    private EditText et_receive_money;      //领取条件
    private EditText et_red_money;          //红包金额
    private EditText et_used_money;         //使用条件
    private TextView tv_days;       //有效期
    private SwitchView sv_is_enable;     //是否启用
    private TextView tv_save;       //保存

    /**
     * Built once in initDayView and reused for every tap on tv_days.
     */
    private OptionsPickerView dayOptions;
    /**
     * Day count picked or loaded, as a string from "1" to "30". Empty means none has been chosen,
     * and checkData then refuses to save.
     */
    private String dayCode = "";

    /**
     * 1 is the new-user coupon and 2 the old-user coupon. It defaults to 1 when the intent has no
     * "type" extra and is sent to the server as text, so 2 becomes "2".
     */
    private int type = 1;
    /**
     * Empty or null means the form is creating a coupon; otherwise it names the coupon to load,
     * update or delete.
     */
    private String couponId = "";
    private TextView tv_del;

    @Override
    protected void initView() {

        jumpDesc = getIntent().getStringExtra("jumpDesc");
        type = getIntent().getIntExtra("type",1);
        couponId = getIntent().getStringExtra("couponId");

        tv_choose_new = (TextView) findViewById(R.id.tv_choose_new);
        tv_choose_old = (TextView) findViewById(R.id.tv_choose_old);

        ll_new = (LinearLayout)findViewById(R.id.ll_new);
        ll_old = (LinearLayout)findViewById(R.id.ll_old);

        iv_del1 = (ImageView)findViewById(R.id.iv_del1);
        iv_del2 = (ImageView)findViewById(R.id.iv_del2);
        iv_del3 = (ImageView)findViewById(R.id.iv_del3);

        et_receive_money = (EditText)findViewById(R.id.et_receive_money);
        et_red_money = (EditText)findViewById(R.id.et_red_money);
        et_used_money = (EditText)findViewById(R.id.et_used_money);

        tv_days = (TextView)findViewById(R.id.tv_days);
        sv_is_enable = (SwitchView) findViewById(R.id.sv_is_enable);
        tv_save = (TextView)findViewById(R.id.tv_save);
        tv_del = (TextView)findViewById(R.id.tv_del);


        tv_choose_new.setOnClickListener(this);
        tv_choose_old.setOnClickListener(this);

        iv_del1.setOnClickListener(this);
        iv_del2.setOnClickListener(this);
        iv_del3.setOnClickListener(this);

        tv_days.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_del.setOnClickListener(this);

        if(jumpDesc.equals("add")){
            setMyTitle("新建红包");
            tv_del.setVisibility(View.GONE);
        }else {
            setMyTitle("编辑红包");
            tv_del.setVisibility(View.VISIBLE);
        }

        // The picker must exist before tv_days can be tapped, because the tv_days handler only
        // shows a non-null picker.
        initDayView();
        // showStatus also empties every input and dayCode, so the form starts blank for the
        // initial type.
        showStatus();
        sv_is_enable.setColor(getResources().getColor(R.color.main_color_02), getResources().getColor(R.color.main_color_02));

        // Shows the clear icon only while the field has text. Clearing through the icon sets empty
        // text, which runs this watcher again and hides the icon.
        et_receive_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() > 0){
                    iv_del1.setVisibility(View.VISIBLE);
                }else {
                    iv_del1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_red_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() > 0){
                    iv_del2.setVisibility(View.VISIBLE);
                }else {
                    iv_del2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_used_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() > 0){
                    iv_del3.setVisibility(View.VISIBLE);
                }else {
                    iv_del3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initHttpData() {
        // Only an existing coupon is loaded. The tab for its stored type stays visible and the
        // other is hidden, so the type cannot be switched to the other one. The fields are filled
        // later, in the success callback of getDetails.
        if(!TextUtils.isEmpty(couponId)){
            getDetails();
            if(type == 1){
                tv_choose_new.setVisibility(View.VISIBLE);
                tv_choose_old.setVisibility(View.GONE);
            }else {
                tv_choose_new.setVisibility(View.GONE);
                tv_choose_old.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_del1:
                et_receive_money.setText("");
                break;
            case R.id.iv_del2:
                et_red_money.setText("");
                break;
            case R.id.iv_del3:
                et_used_money.setText("");
                break;
            // Switching type through a tab runs showStatus. That clears all entered values and the
            // chosen days, including values loaded for an existing coupon.
            case R.id.tv_choose_new:
                type = 1;
                showStatus();
                break;
            case R.id.tv_choose_old:
                type = 2;
                showStatus();
                break;

            case R.id.tv_days:

                DisplayUtils.hintKeyBoard(this);
                // Shows the picker only when it was built and is not already on screen, so
                // repeated taps do not open it twice.
                if (dayOptions != null && !dayOptions.isShowing()) {
                    dayOptions.show();
                }

                break;
            case R.id.tv_save:
                checkData();

                break;
            case R.id.tv_del:
                // Delete needs a couponId; on a new coupon only a toast is shown.
                if(TextUtils.isEmpty(couponId)){
                    showToast("当前暂无要删除的红包");
                }else {
                    delCoupon();
                }

                break;

            default:
                break;
        }

    }

    private void initDayView(){
        // Options are the strings "1" to "30". The picker's first index maps onto this list, so
        // index 4 yields "5".
        final List times = new ArrayList<>();
        for (int i = 1 ; i <= 30 ; i++){
            times.add(i+"");
        }

        dayOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen index. For example, index 6 sets dayCode to "7" and shows
                // "7天".
                dayCode = (String)times.get(options1);
                tv_days.setText(dayCode + "天");
            }
        })
                .setSubmitColor(getResources().getColor(R.color.main_color_02))
                .setCancelColor(getResources().getColor(R.color.main_color_02))
                .build();

        dayOptions.setPicker(times);
    }

    /**
     * Both branches reset the three inputs, the days label and dayCode. They differ only in which
     * tab gets the highlighted background and colour and which layout, ll_new or ll_old, is
     * visible.
     */
    private void showStatus(){
        if(type == 1){
            tv_choose_new.setBackground(getResources().getDrawable(R.drawable.button_red_coupon02));
            tv_choose_new.setTextColor(getResources().getColor(R.color.main_color_02));
            tv_choose_old.setBackground(getResources().getDrawable(R.drawable.button_red_coupon_gray));
            tv_choose_old.setTextColor(getResources().getColor(R.color.gray));

            ll_new.setVisibility(View.VISIBLE);
            ll_old.setVisibility(View.GONE);
            // In type 1, et_receive_money is cleared as well as hidden, so checkData does not
            // pass text entered under the other type to save or update.
            et_red_money.setText("");
            et_receive_money.setText("");
            et_used_money.setText("");
            tv_days.setText("");
            dayCode = "";
        }else {
            tv_choose_new.setBackground(getResources().getDrawable(R.drawable.button_red_coupon_gray));
            tv_choose_new.setTextColor(getResources().getColor(R.color.gray));
            tv_choose_old.setBackground(getResources().getDrawable(R.drawable.button_red_coupon02));
            tv_choose_old.setTextColor(getResources().getColor(R.color.main_color_02));

            ll_new.setVisibility(View.GONE);
            ll_old.setVisibility(View.VISIBLE);
            et_red_money.setText("");
            et_used_money.setText("");
            et_receive_money.setText("");
            tv_days.setText("");
            dayCode = "";
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The receive condition is
     * required only for type 2; amount, usage condition and days are always required. For type 1,
     * an empty receive field with amount, usage and days filled passes, and the empty string is
     * sent.
     */
    private void checkData(){
        String receiveMoney = et_receive_money.getText().toString().trim();
        String redMoney = et_red_money.getText().toString().trim();
        String usedMoney = et_used_money.getText().toString().trim();
        boolean isEnable = sv_is_enable.isOpened();

        if(TextUtils.isEmpty(receiveMoney) && type == 2){
            showToast("请输入红包领取条件");
            return;
        }
        if(TextUtils.isEmpty(redMoney)){
            showToast("请输入红包金额");
            return;
        }

        if(TextUtils.isEmpty(usedMoney)){
            showToast("请输入红包使用条件");
            return;
        }

        if(TextUtils.isEmpty(dayCode)){
            showToast("请选择有效期");
            return;
        }

        // TextUtils.isEmpty treats a null couponId as empty, so a launch without that extra
        // creates a new coupon.
        if(TextUtils.isEmpty(couponId)){
            save(receiveMoney,redMoney,usedMoney,isEnable);
        }else {
            update(receiveMoney,redMoney,usedMoney,isEnable);
        }
    }

    private void getDetails(){
        // Runs without a progress dialog. If the request fails nothing changes, and the form keeps
        // what it already showed.
        MyHttpRequest.getInstance().post(this, UrlInterface.couponShow(couponId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response) {
                // The response is parsed with Gson into CouponMould, and the text fields receive
                // the server strings as they are.
                CouponMould couponMould = new Gson().fromJson(response,CouponMould.class);
                CouponMould.DataBean dataBean = couponMould.getData();
                et_receive_money.setText(dataBean.getAddUpOrderMoney());
                et_red_money.setText(dataBean.getMoney());
                et_used_money.setText(dataBean.getLeastOrderMoney());
                tv_days.setText(dataBean.getRealDays()+"天");
                // A status of "-1" turns the switch off; any other status turns it on.
                sv_is_enable.setOpened(!dataBean.getStatus().equals("-1"));
                // Setting dayCode here lets an unchanged coupon pass checkData without reopening
                // the picker.
                dayCode = dataBean.getRealDays();
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends firmId from SPUtil, the type as text, the three amounts, dayCode and the enable flag.
     * The dialog shown in onStart is dismissed in onFinish.
     */
    private void save(String receiveMoney,String redMoney,String usedMoney,boolean isEnable){
        MyHttpRequest.getInstance().post(this, UrlInterface.couponAdd(
                SPUtil.getString("firmId"),type+"",receiveMoney,redMoney,usedMoney,dayCode, isEnable
        ), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String response) {
                showToast("添加成功");
                Intent intent  = getIntent();
                // The launching intent is returned with RESULT_OK as a signal to the caller.
                // onFailed does nothing, so the screen stays open for another try.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void update(String receiveMoney,String redMoney,String usedMoney,boolean isEnable){
        // Same request flow as save, but couponId is also passed so that the existing coupon is
        // changed.
        MyHttpRequest.getInstance().post(this, UrlInterface.couponUpdate(
                SPUtil.getString("firmId"),couponId,type+"",receiveMoney,redMoney,usedMoney,dayCode, isEnable
        ), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String response) {
                showToast("修改成功");
                Intent intent  = getIntent();
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void delCoupon(){
        // Only reached with a non-empty couponId, as checked in onClick. Success returns RESULT_OK
        // and closes the screen, as save and update do.
        MyHttpRequest.getInstance().post(this, UrlInterface.couponDelete(couponId), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String response) {
                showToast("删除成功");
                Intent intent  = getIntent();
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
