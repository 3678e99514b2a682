package com.fenmerix.guoranhaomerchant.customview.password;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;

/**
 * Six boxes showing a dot for each digit typed on the app's own keyboard. Digits come in through
 * add() and go out through remove(); when the sixth digit arrives the listener gets the whole
 * input.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private final StringBuilder input = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = DisplayUtils.dp2px(context, 44);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.views_text_dark));
            box.setBackgroundResource(R.drawable.views_pay_box_bg);
            addView(box, new LayoutParams(0, size, 1));
            boxes[i] = box;
        }
    }

    /**
     * Appends one digit; ignored once six are there.
     */
    public void add(String value) {
        if (input.length() >= LENGTH) {
            return;
        }
        input.append(value);
        boxes[input.length() - 1].setText("●");
        if (input.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(input.toString());
        }
    }

    /**
     * Drops the last digit; does nothing when the input is empty.
     */
    public void remove() {
        if (input.length() == 0) {
            return;
        }
        input.deleteCharAt(input.length() - 1);
        boxes[input.length()].setText("");
    }

    public String getText() {
        return input.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String inputText);
    }
}
