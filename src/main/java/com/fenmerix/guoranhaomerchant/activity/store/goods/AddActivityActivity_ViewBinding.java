/*
 * Stores six views of AddActivityActivity's layout in its fields: the main container, the name and
 * choice texts, the icon, and the save and choose rows. This binding attaches no click handlers,
 * so any response to taps on ll_save_activity or ll_choose has to be set up elsewhere. Unbind only
 * nulls the six fields and releases the base binding.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class AddActivityActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AddActivityActivity target;

    @UiThread
    public AddActivityActivity_ViewBinding(AddActivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddActivityActivity_ViewBinding(AddActivityActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is missing or its view has another type, so the layout must
        // contain all six views.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.ll_save_activity = Utils.findRequiredViewAsType(source, R.id.ll_save_activity, "field 'll_save_activity'", LinearLayout.class);
        target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddActivityActivity target = this.target;
        // The target doubles as the bound flag: null means the binding has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_main = null;
        target.tv_name = null;
        target.tv_choose = null;
        target.iv_icon = null;
        target.ll_save_activity = null;
        target.ll_choose = null;

        super.unbind();
    }
}
