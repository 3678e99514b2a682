/*
 * Reserves one pixel right of and below each grid cell through the item offsets, then paints those
 * gaps in the line color.
 */
package com.fenmerix.guoranhaomerchant.utils.swiplayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;

/**
 * Draws a one-pixel line right of and below every cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Both strips reach one pixel past the cell's right and bottom edges so that they meet
            // at the corner. A cell spanning x 0 to 100 and y 0 to 50 gets a right strip at x 100
            // to 101, y 0 to 51, and a bottom strip at x 0 to 101, y 50 to 51.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, paint);
        }
    }
}
