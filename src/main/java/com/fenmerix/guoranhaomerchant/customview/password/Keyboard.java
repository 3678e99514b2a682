/*
 * A vertical LinearLayout that lays the given labels out in horizontal rows of COLUMNS keys, each
 * row 52dp high and each key an equal-weight TextView. setKeyboardKeys() throws away and rebuilds
 * every key, and each tap is passed to the listener if one is set.
 */
package com.fenmerix.guoranhaomerchant.customview.password;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;

/**
 * On-screen keypad, three keys per row, built from the labels given to setKeyboardKeys. A tap
 * reports the key's index in that array and its label.
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        // Clears the old rows so that calling this again replaces the keys; an empty array leaves
        // the keypad empty.
        removeAllViews();
        int height = DisplayUtils.dp2px(getContext(), 52);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every multiple of COLUMNS, and i = 0 always starts one, so row
            // is set before the first key is added. With 10 labels this gives four rows, and the
            // single key in the last row fills its full width because of its weight.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            // Index and label are copied into finals, one pair per key, for that key's click
            // listener.
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setText(value);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(ContextCompat.getColor(getContext(), R.color.views_text_dark));
            key.setBackgroundResource(R.drawable.views_key_bg);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored; the listener may be set
                    // before or after the keys.
                    if (onClickKeyboardListener != null) {
                        onClickKeyboardListener.onKeyClick(position, value);
                    }
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
