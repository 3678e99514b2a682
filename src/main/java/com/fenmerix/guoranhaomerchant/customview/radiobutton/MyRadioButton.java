package com.fenmerix.guoranhaomerchant.customview.radiobutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A bottom-tab radio button whose icon sits above its text at a fixed size.
 */
public class MyRadioButton extends AppCompatRadioButton {
    private static final int ICON_DP = 24;

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the icon above the text (a state list shows the checked state). */
    public void setRbDrawableTop(Drawable drawable) {
        int size = (int) (ICON_DP * getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, drawable, null, null);
    }

    public void setDrable(Drawable drawable) {
        setRbDrawableTop(drawable);
    }
}
