/*
 * Lets the user pick either a single month or a day range, and returns the choice to the caller.
 * In month mode a month picker writes "yyyy年MM月" to the start label. In day mode the two labels
 * act as start and end, and tapping one makes the day picker write into it. The done button in the
 * title bar returns both label texts and pickTimeFlag with result code 321, then finishes.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.calender.MonPicker;

public class TimeSelectActivity extends BaseActivity
{
    private int resultCode = 321;
    /**
     * 0 after a month change, 2 while the start label is selected, 1 while the end label is
     * selected. With 0, the day picker still updates timeSelected but writes to neither label.
     */
    private int pickTimeFlag = 0;
    /**
     * The last day picked, copied into whichever label is tapped next. It stays empty until the
     * day picker first changes.
     */
    private String timeSelected= "";
    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_time_value_to)
    TextView tvTimeValueTo;
    @BindView(R.id.datePickerStart)
    MonPicker datePickerStart;
    @BindView(R.id.datePickerEnd)
    DatePicker datePickerEnd;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_change_value)
    TextView tvChangeValue;
    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initView()
    {
        setMyTitle("选择日期");
        getMyTitleBarView().setRightText("完成", 0, 0, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent mIntent = new Intent();
                mIntent.putExtra("TIME_VALUE", tvTimeValue.getText().toString());
                mIntent.putExtra("TIME_VALUE_TO", tvTimeValueTo.getText().toString());
                mIntent.putExtra("PICK_TIME_FLAG",pickTimeFlag);
                // 设置结果，并进行传送
                setResult(resultCode, mIntent);
                TimeSelectActivity.this.finish();
            }
        });
        setDateTimeValue();
    }

    private void setDateTimeValue(){
        // Both pickers start at 1 January 2015. monthOfYear is zero-based, so it is shifted by one
        // and padded to two digits; for example, monthOfYear 0 gives "2015年01月". Any month change
        // resets pickTimeFlag to 0.
        datePickerStart.init(2015, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                pickTimeFlag = 0;
                int transMoth = monthOfYear+ 1;
                if(transMoth>9){
                    tvTimeValue.setText(year + "年" + transMoth + "月");
                }else{
                    tvTimeValue.setText(year + "年0" + transMoth + "月");
                }

            }
        });

        datePickerEnd.init(2015, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Month and day are padded to two digits. For example, year 2015, monthOfYear 2
                // and day 5 give "2015年03月05日".
                int transMoth_to_Of_int = monthOfYear + 1;
                String transMoth_to_Of_string;
                String transDay_to_Of_string;
                if(transMoth_to_Of_int<10){
                    transMoth_to_Of_string = "0"+transMoth_to_Of_int;
                }else{
                    transMoth_to_Of_string = String.valueOf(transMoth_to_Of_int);
                }
                if(dayOfMonth<10){
                    transDay_to_Of_string = "0"+dayOfMonth;
                }else{
                    transDay_to_Of_string = String.valueOf(dayOfMonth);
                }
                if(pickTimeFlag == 1){
                    tvTimeValueTo.setText(year + "年" + transMoth_to_Of_string + "月" + transDay_to_Of_string +"日");
                }else if(pickTimeFlag==2){
                    tvTimeValue.setText(year + "年" + transMoth_to_Of_string + "月" + transDay_to_Of_string +"日");
                }

                timeSelected = year + "年" + transMoth_to_Of_string + "月" + transDay_to_Of_string +"日";

            }
        });
    }

    @OnClick({R.id.tv_time_value_to,R.id.tv_time_value})
    void toClick( View v){
        // Tapping a label makes it black as the active one and turns the other deep blue. It also
        // fills the tapped label with the last picked day, if there is one.
        switch (v.getId()){
            case R.id.tv_time_value:
                pickTimeFlag=2;
                tvTimeValue.setTextColor(Color.BLACK);
                tvTimeValueTo.setTextColor(ContextCompat.getColor(this, R.color.deep_blue));
                if(!timeSelected.isEmpty()){
                    tvTimeValue.setText(timeSelected);
                }
                break;
            case R.id.tv_time_value_to:
                pickTimeFlag=1;
                tvTimeValueTo.setTextColor(Color.BLACK);
                tvTimeValue.setTextColor(ContextCompat.getColor(this, R.color.deep_blue));
                if(!timeSelected.isEmpty()){
                    tvTimeValueTo.setText(timeSelected);
                }
                break;
        }
    }

    @Override
    protected void initHttpData()
    {

    }

    /**
     * Switches layouts by comparing the label text with "按日选择". On a match only the month picker
     * is shown; otherwise the day picker, the "to" text and the end label are shown. An empty
     * label does nothing.
     */
    @OnClick({R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change:
                if (!tvChangeValue.getText().toString().isEmpty()){
                    if(tvChangeValue.getText().toString().equals("按日选择")){
                        tvChangeValue.setText(R.string.by_month);
                        datePickerEnd.setVisibility(View.GONE);
                        tvTo.setVisibility(View.GONE);
                        tvTimeValueTo.setVisibility(View.GONE);
                        datePickerStart.setVisibility(View.VISIBLE);
                        tvTimeValue.setTextColor(Color.BLACK);
                    }else{
                        tvChangeValue.setText(R.string.by_day);
                        datePickerStart.setVisibility(View.GONE);
                        datePickerEnd.setVisibility(View.VISIBLE);
                        tvTo.setVisibility(View.VISIBLE);
                        tvTimeValueTo.setVisibility(View.VISIBLE);
                        tvTimeValue.setTextColor(ContextCompat.getColor(this, R.color.deep_blue));

                    }

                }
                break;
        }
    }
}
