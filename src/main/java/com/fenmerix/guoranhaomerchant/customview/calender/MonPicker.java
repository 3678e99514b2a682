package com.fenmerix.guoranhaomerchant.customview.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Year and month picker: two wheels side by side. After init() every change of either wheel is
 * reported through the DatePicker listener, with monthOfYear counted from 0 and the day given to
 * init(). The view argument of the callback is null, since this is not a DatePicker.
 */
public class MonPicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private int dayOfMonth;
    private DatePicker.OnDateChangedListener onDateChangedListener;

    public MonPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onDateChangedListener != null) {
                    onDateChangedListener.onDateChanged(null, yearPicker.getValue(), monthPicker.getValue() - 1, dayOfMonth);
                }
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        addView(yearPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(monthPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the shown year and month (monthOfYear from 0) without calling the listener.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, DatePicker.OnDateChangedListener onDateChangedListener) {
        this.dayOfMonth = dayOfMonth;
        yearPicker.setValue(year);
        monthPicker.setValue(monthOfYear + 1);
        this.onDateChangedListener = onDateChangedListener;
    }
}
