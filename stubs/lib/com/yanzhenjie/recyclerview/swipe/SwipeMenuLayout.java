/*
 * Stand-in for the recyclerview-swipe library 1.0.x API (com.yanzhenjie.recyclerview.swipe; the
 * served 1.1.4 lacks classes the app uses and is built on the old support library).
 * One list row, the left menu, the adapter's content view and the right menu; a menu is shown
 * while it is open.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuLayout extends LinearLayout implements Closeable {

    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;

    public SwipeMenuLayout(View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu, SwipeMenuRecyclerView recyclerView) {
        super(contentView.getContext());
        setOrientation(HORIZONTAL);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        if (contentParams instanceof MarginLayoutParams) {
            setLayoutParams(new RecyclerView.LayoutParams((MarginLayoutParams) contentParams));
        } else if (contentParams != null) {
            setLayoutParams(new RecyclerView.LayoutParams(contentParams));
        }
        leftMenuView = menuView(leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION, recyclerView);
        addView(leftMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int contentHeight = contentParams == null || contentParams.height == LayoutParams.WRAP_CONTENT
                ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
        addView(contentView, new LayoutParams(0, contentHeight, 1));
        rightMenuView = menuView(rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION, recyclerView);
        addView(rightMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private LinearLayout menuView(SwipeMenu menu, final int direction, final SwipeMenuRecyclerView recyclerView) {
        Context context = getContext();
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setVisibility(GONE);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.onMenuItemClick(SwipeMenuLayout.this, index, direction);
                }
            });
            menuView.addView(button, new LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menuView;
    }

    boolean hasMenu(int direction) {
        LinearLayout menuView = direction == SwipeMenuRecyclerView.LEFT_DIRECTION ? leftMenuView : rightMenuView;
        return menuView.getChildCount() > 0;
    }

    boolean isMenuOpen() {
        return leftMenuView.getVisibility() == VISIBLE || rightMenuView.getVisibility() == VISIBLE;
    }

    void openMenu(int direction) {
        leftMenuView.setVisibility(direction == SwipeMenuRecyclerView.LEFT_DIRECTION ? VISIBLE : GONE);
        rightMenuView.setVisibility(direction == SwipeMenuRecyclerView.RIGHT_DIRECTION ? VISIBLE : GONE);
    }

    @Override
    public void smoothCloseMenu() {
        leftMenuView.setVisibility(GONE);
        rightMenuView.setVisibility(GONE);
    }
}
