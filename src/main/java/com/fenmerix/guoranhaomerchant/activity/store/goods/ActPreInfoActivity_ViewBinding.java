/*
 * Finds the WebView with id webview in ActPreInfoActivity's layout and stores it in the activity.
 * Unbind nulls that field and then releases the base binding; a second unbind throws
 * IllegalStateException.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class ActPreInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ActPreInfoActivity target;

    @UiThread
    public ActPreInfoActivity_ViewBinding(ActPreInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActPreInfoActivity_ViewBinding(ActPreInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws when the id is missing or when the view found is not a WebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        ActPreInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;

        super.unbind();
    }
}
