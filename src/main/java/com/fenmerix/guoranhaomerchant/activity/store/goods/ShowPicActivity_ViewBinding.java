/*
 * Binds the bannerView field of ShowPicActivity to its view by id, and clears it on unbind. The
 * one-argument constructor searches the window's decor view. unbind may be called once, and it
 * nulls the field and then lets the base binding clear its own fields.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class ShowPicActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShowPicActivity target;

    @UiThread
    public ShowPicActivity_ViewBinding(ShowPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPicActivity_ViewBinding(ShowPicActivity target, View source) {
        super(target, source);
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", CustomBanner.class);
    }

    @Override
    public void unbind() {
        ShowPicActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;

        super.unbind();
    }
}
