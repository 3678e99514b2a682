/*
 * Finds each of the activity's bound views by id and stores it in the matching field, then clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view; the two-argument one lets a caller pass any root view. The base-class bindings are set up
 * before these fields and released after them.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.radiobutton.MyRadioButton;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;

public class ShopMenuEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShopMenuEditActivity target;

    @UiThread
    public ShopMenuEditActivity_ViewBinding(ShopMenuEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMenuEditActivity_ViewBinding(ShopMenuEditActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup needs the view to exist under source with the given type; otherwise it
        // fails, and the quoted field name shows which binding went missing.
        target.main_view_pager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'main_view_pager'", MyViewPager.class);
        target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
        target.rb_shop_watm = Utils.findRequiredViewAsType(source, R.id.rb_shop_watm, "field 'rb_shop_watm'", MyRadioButton.class);
        target.rb_shop_menu = Utils.findRequiredViewAsType(source, R.id.rb_shop_menu, "field 'rb_shop_menu'", MyRadioButton.class);
        target.rb_shop_good = Utils.findRequiredViewAsType(source, R.id.rb_shop_good, "field 'rb_shop_good'", MyRadioButton.class);
        target.rb_shop_pre = Utils.findRequiredViewAsType(source, R.id.rb_shop_pre, "field 'rb_shop_pre'", MyRadioButton.class);
        target.rb_shop_sort = Utils.findRequiredViewAsType(source, R.id.rb_shop_sort, "field 'rb_shop_sort'", MyRadioButton.class);
        target.rl_watm_cover = Utils.findRequiredViewAsType(source, R.id.rl_watm_cover, "field 'rl_watm_cover'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the fields makes a second unbind throw the
        // IllegalStateException instead of running again.
        ShopMenuEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_view_pager = null;
        target.rg_main = null;
        target.rb_shop_watm = null;
        target.rb_shop_menu = null;
        target.rb_shop_good = null;
        target.rb_shop_pre = null;
        target.rb_shop_sort = null;
        target.rl_watm_cover = null;

        super.unbind();
    }
}
