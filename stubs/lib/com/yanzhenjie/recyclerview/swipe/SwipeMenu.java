/*
 * Stand-in for the recyclerview-swipe library 1.0.x API (com.yanzhenjie.recyclerview.swipe; the
 * served 1.1.4 lacks classes the app uses and is built on the old support library).
 * The buttons of one side's swipe menu of a row.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
