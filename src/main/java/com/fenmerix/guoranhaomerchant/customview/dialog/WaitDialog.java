/*
 * A title-less dialog with a transparent window whose only content is a FrameLayout. Each show()
 * rebuilds a single centred ProgressBar from the current style and colour fields. Touches outside
 * the window do not close it.
 */
package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading indicator shown over the screen while a request runs. setLoadStyle picks the indicator
 * (0 a spinning circle, 1 a running bar) and setProgressColor its colour; both apply to the next
 * show().
 */
public class WaitDialog extends Dialog {

    private final Context context;
    private final FrameLayout container;
    private int progressColor = Color.WHITE;
    /**
     * Any value other than 1 gives the large spinning circle.
     */
    private int loadStyle = 0;

    public WaitDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        setContentView(container);
        // A transparent window background leaves only the indicator visible over the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void setLoadStyle(int style) {
        loadStyle = style;
    }

    @Override
    public void show() {
        // Clearing first stops repeated show() calls from stacking indicators.
        container.removeAllViews();
        ProgressBar progressBar;
        FrameLayout.LayoutParams params;
        if (loadStyle == 1) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            // The bar is half the screen width, e.g. 540 px on a 1080 px-wide display.
            int width = context.getResources().getDisplayMetrics().widthPixels / 2;
            params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        // The tint is applied to the indeterminate drawable, so the colour takes effect for both
        // styles.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
        container.addView(progressBar, params);
        super.show();
    }
}
