/*
 * Lets the user pick either a whole month or a start and an end day, and hands the choice back to
 * the caller as text. Tapping the mode label toggles between the month picker and the day picker
 * with its end field. pickTimeFlag records what the last pick means: 0 after a month change, 1
 * when the end field is the target, 2 when the start field is. The day picker's listener writes
 * into the field the flag names and stores the formatted day in timeSelected, which a field tap
 * copies in. The done action packs both texts and the flag into the result.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.calender.MonPicker;

/**
 * 按月、日选择日期
 */
public class TimeSelectActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvTimeValueTo;
    private MonPicker datePickerStart;
    private DatePicker datePickerEnd;
    private LinearLayout llChange;
    private TextView tvChangeValue;
    private TextView tvTimeValue;
    private TextView tvTo;
    /**
     * Code passed to setResult when the done action returns the selection.
     */
    private int resultCode = 321;
    private int pickTimeFlag = 0;//0 按月选择，1 选择结束时间，2 选择开始时间
    /**
     * Last day formatted by the day picker; while it is empty, tapping a time field changes only
     * pickTimeFlag and leaves its text as is.
     */
    private String timeSelected = "";//选中时间
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("选择日期");
        // Done action: returns both field texts exactly as shown plus pickTimeFlag, so a month
        // pick (flag 0) can be told apart from a day pick.
        setActionView("完成").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("TIME_VALUE",tvTimeValue.getText().toString());
                intent.putExtra("TIME_VALUE_TO",tvTimeValueTo.getText().toString());
                intent.putExtra("PICK_TIME_FLAG",pickTimeFlag);

                setResult(resultCode,intent);
                TimeSelectActivity.this.finish();
            }
        });

        llChange = findViewById(R.id.ll_change);
        tvChangeValue = findViewById(R.id.tv_change_value);
        tvTimeValue = findViewById(R.id.tv_time_value);
        tvTo = findViewById(R.id.tv_to);
        tvTimeValueTo = findViewById(R.id.tv_time_value_to);
        datePickerStart  = findViewById(R.id.datePickerStart);
        datePickerEnd = findViewById(R.id.datePickerEnd);

        tvTimeValue.setOnClickListener(this);
        tvTimeValueTo.setOnClickListener(this);
        llChange.setOnClickListener(this);
        setDateTimeValue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //按日/月切换
            case R.id.ll_change:

                // An empty label leaves both pickers unchanged. When the label reads 按日选择 the
                // month picker is shown and the day picker, tvTo and the end field are hidden; any
                // other text shows the day picker, tvTo and the end field instead.
                if (!tvChangeValue.getText().toString().isEmpty()){
                    if (tvChangeValue.getText().toString().equals("按日选择")){
                        tvChangeValue.setText(R.string.by_month);
                        datePickerEnd.setVisibility(View.GONE);
                        tvTo.setVisibility(View.GONE);
                        tvTimeValueTo.setVisibility(View.GONE);
                        datePickerStart.setVisibility(View.VISIBLE);
                    }else {
                        tvChangeValue.setText(R.string.by_day);
                        datePickerStart.setVisibility(View.GONE);
                        datePickerEnd.setVisibility(View.VISIBLE);
                        tvTo.setVisibility(View.VISIBLE);
                        tvTimeValueTo.setVisibility(View.VISIBLE);
                    }
                }
                break;

            //选择开始时间
            case R.id.tv_time_value:
                // Makes the start field the target of later day picks and fills it with the last
                // picked day, if there is one; the end-field case below does the same for
                // tvTimeValueTo.
                pickTimeFlag = 2;//选择开始时间
                if (!timeSelected.isEmpty()){
                    tvTimeValue.setText(timeSelected);
                }
                break;
            //选择结束时间
            case R.id.tv_time_value_to:
                pickTimeFlag = 1;//选择结束时间

                if (!timeSelected.isEmpty()){
                    tvTimeValueTo.setText(timeSelected);
                }
                break;
        }
    }

    /**
     * 初始化时间
     * **/

    private void setDateTimeValue(){
        //按月选择
        datePickerStart.init(2015, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Any month change switches the returned flag to month mode. monthOfYear is
                // zero-based, so one is added and values below 10 are padded: index 2 becomes 3
                // and is shown as 03 between the year with 年 and 月.
                pickTimeFlag = 0;
                if ((monthOfYear + 1) > 9){
                    tvTimeValue.setText(year + "年" + (monthOfYear + 1 ) + "月");
                }else{
                    tvTimeValue.setText(year + "年" + "0" + (monthOfYear + 1 ) + "月");
                }
            }
        });

        //按日选择
        datePickerEnd.init(2015, 0, 1, new DatePicker.OnDateChangedListener() {
            // Formats the picked day with a two-digit month and day, so month index 8 and day 5
            // become 09 and 05, and writes it only into the field pickTimeFlag selects; with flag
            // 0 neither field changes, but timeSelected is still updated.
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                String date = "";
                if ((monthOfYear + 1) < 10){
                    month = "0" + (monthOfYear + 1);
                }else{
                    month = (monthOfYear + 1) + "";
                }

                if (dayOfMonth < 10){
                    date = "0" + dayOfMonth;
                }else{
                    date = dayOfMonth + "";
                }
                if (pickTimeFlag == 1){
                    tvTimeValueTo.setText(year + "年"  + month + "月" + date + "日" );
                }else if(pickTimeFlag == 2){
                    tvTimeValue.setText(year + "年"  + month + "月" + date + "日" );
                }

                // Stored on every change so a later tap on either time field can copy this day in.
                timeSelected = year + "年"  + month + "月" + date + "日" ;
            }
        });
    }
}
