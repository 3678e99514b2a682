/*
 * A title bar whose children (title, back icon, right icon, right text) come from the layout it
 * sits in. Each setter looks its child up by id on every call, so the setters only work once
 * inflation has added those children.
 */
package com.fenmerix.guoranhaomerchant.customview.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;

/**
 * 标题栏（layout activity_base 的 rl_base_titlebar）：返回键、标题、右边的文字或图标
 */
public class MyTitleBarView extends RelativeLayout {

    public MyTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标题
     */
    public void setTittle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * 是否显示返回按钮
     */
    public void isVisiableBack(boolean visiable) {
        // GONE removes the back icon from layout, not just from view.
        findViewById(R.id.iv_back).setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setBackClickListener(OnClickListener listener) {
        // Replaces any earlier back listener.
        findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    /**
     * 右边的图标按钮
     */
    public void setRightImg(int drawableId, OnClickListener listener) {
        ImageView iv_action = findViewById(R.id.iv_action);
        // Shows the icon; nothing in this class hides it again.
        iv_action.setVisibility(View.VISIBLE);
        iv_action.setImageResource(drawableId);
        iv_action.setOnClickListener(listener);
    }

    /**
     * 右边的文字按钮；颜色、字号（sp）为0时不变，listener为null时保留原来的
     */
    public void setRightText(String text, int color, float size, OnClickListener listener) {
        TextView tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(text);
        // Because 0 means "keep", a colour int of 0 (fully transparent) cannot be applied through
        // this method.
        if (color != 0) {
            tv_right_text.setTextColor(color);
        }
        if (size != 0) {
            // The size is in sp, e.g. 14 gives 14sp text.
            tv_right_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (listener != null) {
            tv_right_text.setOnClickListener(listener);
        }
    }
}
