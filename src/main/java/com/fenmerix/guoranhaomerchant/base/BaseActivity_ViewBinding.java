/*
 * Butter Knife binding for BaseActivity that binds no views and only keeps the target until
 * unbind().
 */
package com.fenmerix.guoranhaomerchant.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
