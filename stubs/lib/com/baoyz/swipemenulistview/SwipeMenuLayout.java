/*
 * Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview, not served by any
 * registry here): one list row, the adapter's content view followed by its menu buttons. The row
 * is as big as its content; while the menu is open the content is moved left by the menu's width
 * and the buttons, each as wide as its item and as tall as the row, take the place it leaves.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library's row, this one has no touch handling or scrolling of its own, so it never
 * opens by a swipe. The menu shows or hides only through openMenu and closeMenu, at once and
 * without the library's slide animation.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Told which button of which row's menu was tapped.
     */
    interface OnMenuButtonClickListener {
        void onMenuButtonClick(SwipeMenuLayout layout, int index);
    }

    private final View contentView;
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private int position;

    public SwipeMenuLayout(View contentView, SwipeMenu menu, final OnMenuButtonClickListener listener) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menu = menu;
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int contentHeight = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

        Context context = getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setVisibility(GONE);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(context);
                title.setText(item.getTitle());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                title.setGravity(Gravity.CENTER);
                button.addView(title);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(contentView.getMeasuredHeight(), heightMeasureSpec);
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int menuLeft = r - l - (isOpen() ? menuView.getMeasuredWidth() : 0);
        contentView.layout(menuLeft - (r - l), 0, menuLeft, contentView.getMeasuredHeight());
        menuView.layout(menuLeft, 0, menuLeft + menuView.getMeasuredWidth(), b - t);
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    /**
     * The buttons appear at once with no slide. Making the menu visible brings a new layout pass,
     * and in it onLayout moves the content left by the menu's measured width.
     */
    public void openMenu() {
        menuView.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        menuView.setVisibility(GONE);
    }
}
