/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served by
 * any registry here): a pull-to-refresh / load-more container. Pulling the content down at its
 * top further than the header height starts a refresh (header shown, listener.onRefresh);
 * pulling it up at its end as far starts a load-more (listener.onLoadMore). startRefresh and
 * startLoadMore start them from code; finishRefreshing / finishLoadmore end them. Heights are in dp.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pulls are handled simply here: the header or content follows half the finger's travel, capped at
 * maxHeadHeight. Ending a refresh or load-more hides the header and clears the content offset at
 * once, while the library animates them back.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private View headerView;
    private View targetView;
    private RefreshListenerAdapter refreshListener;
    private float headerHeight = 80;
    private float maxHeadHeight = 120;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private float downY;
    private int pullState = PULL_NONE;
    private float pullDistance;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeight), Gravity.TOP));
    }

    public void setTargetView(View target) {
        targetView = target;
    }

    public void setHeaderHeight(float headerHeightDp) {
        headerHeight = headerHeightDp;
        if (headerView != null) {
            headerView.getLayoutParams().height = dp(headerHeightDp);
            headerView.requestLayout();
        }
    }

    public void setMaxHeadHeight(float maxHeadHeightDp) {
        maxHeadHeight = maxHeadHeightDp;
    }

    /**
     * Over-scroll is the bounce when a fling hits either end; this stand-in never bounces, so the
     * flag has nothing to switch.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /**
     * Floating refresh: the header is drawn over the content instead of pushing it down.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Shows the header and calls onRefresh once this layout is on screen, as a finished pull does.
     */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refreshing = true;
                showHeader(dp(headerHeight));
                if (refreshListener != null) {
                    refreshListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void startLoadMore() {
        post(new Runnable() {
            @Override
            public void run() {
                // No footer view is shown here, unlike the library's default bottom view. The
                // content just keeps whatever upward offset the pull left until finishLoadmore.
                loadingMore = true;
                if (refreshListener != null) {
                    refreshListener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        // The listener hears nothing when the refresh ends here, while the library's listener also
        // gets a finish callback.
        refreshing = false;
        resetPull();
    }

    public void finishLoadmore() {
        loadingMore = false;
        resetPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore) {
                    break;
                }
                float dy = ev.getY() - downY;
                View target = getTarget();
                if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
                    pullState = PULL_DOWN;
                } else if (dy < -touchSlop && enableLoadmore && (target == null || !target.canScrollVertically(1))) {
                    pullState = PULL_UP;
                }
                break;
        }
        return pullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (pullState == PULL_NONE) {
                    return onInterceptTouchEvent(ev);
                }
                // Half the finger's travel, up to the maximum header height.
                float distance = Math.abs(ev.getY() - downY) / 2;
                pullDistance = Math.min(distance, dp(maxHeadHeight));
                if (pullState == PULL_DOWN) {
                    showHeader((int) pullDistance);
                } else {
                    View target = getTarget();
                    if (target != null) {
                        target.setTranslationY(-pullDistance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = pullState;
                pullState = PULL_NONE;
                boolean farEnough = ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= dp(headerHeight);
                if (state == PULL_DOWN && farEnough) {
                    startRefresh();
                } else if (state == PULL_UP && farEnough) {
                    startLoadMore();
                } else {
                    resetPull();
                }
                pullDistance = 0;
                return state != PULL_NONE;
        }
        return super.onTouchEvent(ev);
    }

    private View getTarget() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void showHeader(int height) {
        if (headerView != null) {
            headerView.getLayoutParams().height = height;
            headerView.setVisibility(VISIBLE);
            headerView.bringToFront();
            headerView.requestLayout();
        }
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(floatRefresh ? 0 : height);
        }
    }

    private void resetPull() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
            headerView.getLayoutParams().height = dp(headerHeight);
        }
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(0);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
