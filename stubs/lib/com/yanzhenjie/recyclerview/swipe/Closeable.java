/*
 * Stand-in for the recyclerview-swipe library 1.0.x API (com.yanzhenjie.recyclerview.swipe; the
 * served 1.1.4 lacks classes the app uses and is built on the old support library).
 * A row whose swipe menu can be closed.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
