package com.fenmerix.guoranhaomerchant.utils.swiplayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows may carry a button on their right; a tap on it is reported with the
 * row's position and id to the right-click listener.
 */
public class SwipeRecyclerView extends RecyclerView {
    private OnRightClickListener rightClickListener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface OnRightClickListener {
        void onRightClick(int position, String id);
    }
}
