/*
 * getItemOffsets reserves height pixels below each child, and onDraw paints a rectangle into that
 * gap, running from the list's left padding to its width minus its right padding.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;

/**
 * Draws a one-pixel line under every item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    /**
     * The divider thickness in pixels; both the reserved gap and the drawn rectangle use it, so
     * they match.
     */
    private final int height = 1;

    public DividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.views_divider));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adds the bottom margin and the current translation so that the line follows an item
            // while it animates. For example, a child bottom of 120 with margin 8 and translation
            // 0 gives a line from 128 to 129.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
