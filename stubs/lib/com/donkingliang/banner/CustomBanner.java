// Stand-in for com.donkingliang.banner.CustomBanner (no registry serves it): a banner that shows
// one page per data item, made by the caller's ViewCreator, and turns to the next page every
// startTurning interval. Only the members the app calls.
package com.donkingliang.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are stacked in this FrameLayout and switched only by visibility, so there is no swiping,
 * slide animation or page indicator, unlike the library's ViewPager-based banner.
 */
public class CustomBanner<T> extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private int current;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) {
                setCurrentItem((current + 1) % pages.size());
            }
            postDelayed(this, interval);
        }
    };

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        removeAllViews();
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            View page = creator.createView(getContext(), i);
            creator.updateUI(getContext(), page, i, data.get(i));
            pages.add(page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(0);
        return this;
    }

    public CustomBanner<T> setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        return this;
    }

    public int getCurrentItem() {
        return current;
    }

    public CustomBanner<T> startTurning(long intervalMillis) {
        interval = intervalMillis;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }
}
