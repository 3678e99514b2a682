/*
 * Lets a merchant manage scheduled price cuts for one goods item, whose id arrives as the
 * "goodsId" intent extra. Existing cuts are fetched with the auto_depreciate_list method into
 * dataList, which CutPriceAdapter displays and which is refilled in place after each change.
 * Opening the add form through ll_add_new reveals three pickers for month-day, hour and amount.
 * Their chosen text sits in three TextViews that addValue reads back, checks and sends as
 * auto_depreciate_add. Deleting a row sends auto_depreciate_del, and both writes reload the list
 * on code "100000"; the label of tv_add_cut_price doubles as the add-form state.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CutPriceAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.CutPriceModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CutPriceActivity extends BaseActivity {

    @BindView(R.id.rv_cut_price)
    RecyclerView rv_cut_price;

    @BindView(R.id.tv_add_cut_price)
    TextView tv_add_cut_price;

    @BindView(R.id.ll_add_view)
    LinearLayout ll_add_view;

    @BindView(R.id.tv_choose_day)
    TextView tv_choose_day;

    @BindView(R.id.tv_choose_price)
    TextView tv_choose_price;

    @BindView(R.id.tv_choose_time)
    TextView tv_choose_time;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.ll_add_new)
    LinearLayout ll_add_new;

    /**
     * The activity owns this list and hands it to the adapter by reference, so it is cleared and
     * refilled rather than replaced. Row positions reported by the adapter index straight into it.
     */
    List<CutPriceModel.DataBean> dataList = new ArrayList<>();

    CutPriceAdapter cutPriceAdapter;
    /**
     * One picker reference shared by the date, hour and price pickers; each open builds a fresh
     * instance and overwrites it.
     */
    OptionsPickerView goodsOptionsView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cut_price;
    }

    /**
     * Read from the intent in initView and sent with both the list request and the add request.
     */
    private String goodsId = "";
    /**
     * Snapshot taken by setCurrentTime and used only to preselect picker rows. CurrentMonth comes
     * from android.text.format.Time and is zero-based (January is 0), which matches the picker's
     * month index directly; CurrentDay is one-based.
     */
    private int CurrentDay = 0;
    private int CurrentMonth = 0;
    private int CurrentHour = 0;
    private int CurrentMinute = 0;
    /**
     * Both are rebuilt from the picker labels on every addValue call.
     */
    private String depreciateTime = "";
    private String depreciatePrice = "";

    void setCurrentTime() {
        Time t = new Time();
        t.setToNow();
        CurrentMonth = t.month;
        CurrentDay = t.monthDay;
        CurrentHour = t.hour;
        CurrentMinute = t.minute;
    }

    @Override
    protected void initView() {
        setMyTitle("自动降价");
        goodsId = getIntent().getStringExtra("goodsId");
        // The time snapshot is taken here so the pickers opened later by clicks can preselect from
        // it.
        setCurrentTime();
        // The callback of initHttpData dereferences cutPriceAdapter, so the adapter is created
        // here, before any list request completes.
        InitRecyc();
        tv_add_cut_price.setTextColor(getResources().getColor(App.mainColor));
        tv_choose_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });

        tv_choose_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTime();
            }
        });

        tv_choose_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPrice();
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addValue();
            }
        });

        ll_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label "新增" means the form is hidden: a click opens it and relabels it "取消".
                // Any other label closes the form and restores the three placeholder texts, which
                // addValue uses to detect a missing pick.
                if (tv_add_cut_price.getText().equals("新增")) {
                    ll_add_view.setVisibility(View.VISIBLE);
                    tv_add_cut_price.setText("取消");
                } else {
                    ll_add_view.setVisibility(View.GONE);
                    tv_add_cut_price.setText("新增");
                    tv_choose_day.setText("选择日期");
                    tv_choose_time.setText("选择时间");
                    tv_choose_price.setText("选择降价金额");
                }
            }
        });
    }

    boolean CheckTimeFormat(String dateText) {
        String formatStr = "";
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        try {
            Date ndate = format.parse(dateText);
            formatStr = format.format(ndate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateText.equals(formatStr);
    }

    void addValue() {
        // The year is the current one. With the picks "03-05" and "09:00" in 2026 this yields
        // "2026-03-05 09:00:00".
        // Before any pick, the placeholder labels are concatenated instead.
        depreciateTime = Calendar.getInstance().get(Calendar.YEAR) + "-" + tv_choose_day.getText().toString() + " " + tv_choose_time.getText().toString() + ":00";
        depreciatePrice = tv_choose_price.getText().toString();
        // A date or time that was never picked still shows its placeholder label and stops here.
        if (tv_choose_day.getText().toString().equals("选择日期") || tv_choose_time.getText().toString().equals("选择时间")) {
            showToast("时间错误");
            return;
        }
        // The amount label is checked on its own; an empty text or its placeholder means no amount
        // was picked.
        if (depreciatePrice.isEmpty() || depreciatePrice.equals("选择降价金额")) {
            showToast("请选择价格");
            return;
        }
        // Parameters are sent as plain strings, and the price is the picker text itself, such as
        // "3.50".
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "auto_depreciate_add");
        map.put("goodsId", goodsId);
        map.put("depreciateTime", depreciateTime);
        map.put("depreciatePrice", depreciatePrice);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String bean) {
                Log.e("DevTag", "onSucceed: " + json);
                // Only the success code reloads the list; any other code leaves the shown rows
                // unchanged.
                if (code.equals("100000")) {
                    initHttpData();
                }
            }

            @Override
            public void onFinish(int what) {
                // The form is closed and its placeholders restored here in onFinish rather than in
                // onSucceed, so the reset does not depend on the success code.
                ll_add_view.setVisibility(View.GONE);
                tv_add_cut_price.setText("新增");
                tv_choose_day.setText("选择日期");
                tv_choose_time.setText("选择时间");
                tv_choose_price.setText("选择降价金额");
            }

            @Override
            public void onFailed(int what, Response response) {

            }
        });
    }

    void del(String autoDepreciateId) {
        // Deleting is allowed only while the add form is closed (label "新增"); otherwise a toast
        // reports that adding is in progress and no request is sent.
        if (tv_add_cut_price.getText().equals("新增")) {
            HttpUtils httpUtils = new HttpUtils(this);
            Map<String, String> map = new HashMap<>();
            map.put("method", "auto_depreciate_del");
            map.put("autoDepreciateId", autoDepreciateId);
            httpUtils.request(map, new RequestCallback<String>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(String json, String code, String bean) {
                    Log.e("DevTag", "onSucceed: " + json);
                    // A success code reloads the list so the removed row disappears.
                    if (code.equals("100000")) {
                        initHttpData();
                    }
                }

                @Override
                public void onFinish(int what) {

                }

                @Override
                public void onFailed(int what, Response response) {

                }
            });
        } else {
            showToast("当前正在添加状态");
        }
    }

    void InitRecyc() {
        cutPriceAdapter = new CutPriceAdapter(dataList);
        cutPriceAdapter.setOnItemClickListener(new CutPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only taps on the row's tv_no_seat view delete; the row's numeric id is turned
                // into a string for the request.
                switch (view.getId()) {
                    case R.id.tv_no_seat:
                        del(dataList.get(position).getId() + "");
                        break;
                }
            }
        });
        rv_cut_price.setAdapter(cutPriceAdapter);
        rv_cut_price.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Picker data is built lazily on the first open and kept for later opens; the nested lists
     * supply the second and third columns.
     */
    ArrayList<String> selectPrice = new ArrayList<>();
    ArrayList<ArrayList<String>> selectPrice_1 = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> selectPrice_1_1 = new ArrayList<>();

    ArrayList<String> selectDate = new ArrayList<>();
    ArrayList<ArrayList<String>> selectDate_1 = new ArrayList<>();

    ArrayList<String> selectTime = new ArrayList<>();
    ArrayList<ArrayList<String>> selectTime_1 = new ArrayList<>();

    /**
     * Each month 1–12 gets entries "01日" up to its last day in the current year. The chosen text is "MM-DD".
     */
    void selectDate() {
        // The month and day lists are filled only once, so the leap-year check uses the year at
        // the first open.
        if (selectDate.size() == 0) {
            for (int i = 1; i <= 12; i++) {
                ArrayList<String> selectDate_2 = new ArrayList<>();
                for (int m = 1; m <= 31; m++) {
                    // February gets 28 or 29 days by the current year's leap status, April, June,
                    // September and November get 30, and all other months 31. In a leap year
                    // February ends with "29日".
                    if (i == 2 || i == 4 || i == 6 || i == 9 || i == 11) {
                        if (i == 2 && m <= (new GregorianCalendar().isLeapYear(Calendar.getInstance().get(Calendar.YEAR)) ? 29 : 28)) {
                            selectDate_2.add(m <= 9 ? ("0" + m + "日") : m + "日");
                        } else if (i != 2 && m <= 30) {
                            selectDate_2.add(m <= 9 ? ("0" + m + "日") : m + "日");
                        }
                    } else {
                        selectDate_2.add(m <= 9 ? ("0" + m + "日") : m + "日");
                    }
                }
                selectDate_1.add(selectDate_2);
                selectDate.add(i + "月");
            }
        }
        // The picker preselects the current month and day: on 5 March CurrentMonth is 2 and
        // CurrentDay is 5, so rows 2 and 4 are selected.
        goodsOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picker indexes are zero-based, so both get 1 added and are padded to two digits:
                // options1 2 and options2 4 give "03-05".
                tv_choose_day.setText((options1 + 1 <= 9 ? "0" + (options1 + 1) : (options1 + 1)) + "-" + (options2 + 1 <= 9 ? "0" + (options2 + 1) : (options2 + 1)));
            }
        })
                .setCancelColor(getResources().getColor(App.getMainColor()))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(App.getMainColor()))//确定按钮文字颜色
                .setLabels("", "", "")
                .setSelectOptions(CurrentMonth, CurrentDay - 1)
                .isCenterLabel(false) //是否只显示中间的label文字，false则每项item全部都带有label。
                .build();
        // Tapping outside does not dismiss the dialog.
        goodsOptionsView.setDialogOutSideCancelable(false);
        goodsOptionsView.setPicker(selectDate, selectDate_1);
        if (!goodsOptionsView.isShowing()) {
            goodsOptionsView.show();
        }
    }

    /**
     * 24 entries labelled "01时"…"23时" and "00时". Index i becomes hour (i+1) mod 24, so index 8
     * gives "09:00" and index 23 gives "00:00". Minutes are always ":00".
     */
    void selectTime() {
        if (selectTime.size() == 0) {
            for (int t = 1; t <= 24; t++) {
                // For t from 10 to 23 the label is t itself; t 24 wraps to "00时", which puts
                // midnight last.
                selectTime.add(t % 24 <= 9 ? ("0" + t % 24 + "时") : (t + "时"));
            }
        }

        // Preselection maps the current hour back to its index with (CurrentHour + 23) % 24: hour
        // 9 gives index 8 ("09时") and hour 0 gives index 23 ("00时").
        goodsOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_choose_time.setText(((options1 + 1) % 24 <= 9 ? "0" + (options1 + 1) % 24 : (options1 + 1)) + ":00");
            }
        })
                .setSelectOptions((CurrentHour + 23) % 24)
                .setCancelColor(getResources().getColor(App.getMainColor()))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(App.getMainColor()))//确定按钮文字颜色
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间的label文字，false则每项item全部都带有label。
                .build();
        goodsOptionsView.setDialogOutSideCancelable(false);
        goodsOptionsView.setPicker(selectTime);
        if (!goodsOptionsView.isShowing()) {
            goodsOptionsView.show();
        }
    }

    void selectPrice() {
        // Yuan 0 to 50 form the first column, jiao 0 to 9 the second and fen 0 to 9 the third; the
        // lists are built once and reused.
        if (selectPrice.size() == 0) {
            for (int t = 0; t <= 50; t++) {
                ArrayList<String> selectPrice_2_2 = new ArrayList<>();
                for (int t_t = 0; t_t <= 9; t_t++) {
                    selectPrice_2_2.add(t_t + "角");
                    ArrayList<String> selectPrice_2 = new ArrayList<>();
                    ArrayList<ArrayList<String>> selectPrice_2_2_3 = new ArrayList<>();
                    for (int t_t_t = 0; t_t_t <= 9; t_t_t++) {

                    }
                    for (int t_t_t_t = 0; t_t_t_t <= 9; t_t_t_t++) {
                        selectPrice_2.add(t_t_t_t + "分");
                        selectPrice_2_2_3.add(selectPrice_2);
                    }
                    selectPrice_1_1.add(selectPrice_2_2_3);
                }
                selectPrice_1.add(selectPrice_2_2);
                selectPrice.add(t + "元");
            }
        }
        goodsOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three indexes as yuan.jiaofen: options 3, 5 and 0 give "3.50", which
                // addValue later sends as depreciatePrice.
                tv_choose_price.setText(options1 + "." + options2 + options3);
            }
        })
                .setCancelColor(getResources().getColor(App.getMainColor()))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(App.getMainColor()))//确定按钮文字颜色
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间的label文字，false则每项item全部都带有label。
                .build();
        goodsOptionsView.setDialogOutSideCancelable(false);
        goodsOptionsView.setPicker(selectPrice, selectPrice_1, selectPrice_1_1);
        if (!goodsOptionsView.isShowing()) {
            goodsOptionsView.show();
        }
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "auto_depreciate_list");
        map.put("goodsId", goodsId);
        // The response is parsed as a JSON array of DataBean, so the callback receives a list.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, CutPriceModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<CutPriceModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<CutPriceModel.DataBean> bean) {
                // A null or empty list clears the rows, so deleting the last cut empties the
                // screen; either way the adapter is notified.
                if (bean != null && bean.size() > 0) {
                    dataList.clear();
                    dataList.addAll(bean);
                } else {
                    dataList.clear();
                }
                cutPriceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onFailed(int what, Response response) {

            }
        });
    }
}
