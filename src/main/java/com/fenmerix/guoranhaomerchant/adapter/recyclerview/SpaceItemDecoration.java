/*
 * Applies one fixed inset rectangle to every item of a RecyclerView.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given gaps (in pixels) around every item: left, top, right, bottom.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring offsets add up: in a vertical list with top 10 and bottom 10, rows end up
        // 20 px apart.
        outRect.set(left, top, right, bottom);
    }
}
