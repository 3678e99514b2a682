package com.fenmerix.guoranhaomerchant.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Swipe-menu list that is as tall as all its rows, so it can sit inside a RecyclerView row or a
 * scrolling page.
 */
public class MySwipeListView extends SwipeMenuListView {

    public MySwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
