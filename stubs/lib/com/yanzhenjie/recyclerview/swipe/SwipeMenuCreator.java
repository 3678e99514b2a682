/*
 * Stand-in for the recyclerview-swipe library 1.0.x API (com.yanzhenjie.recyclerview.swipe; the
 * served 1.1.4 lacks classes the app uses and is built on the old support library).
 * Fills the left and right menus of a row; called once for each row view that is made, with the
 * row's view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
