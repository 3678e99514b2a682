/*
 * Connects ShopMenuEditActivity's annotated view fields to views in its layout and later clears
 * them. The constructors let the superclass bind its own views first. They then look up each view
 * by id under the source view, cast it to the field's type and assign it. unbind undoes this in
 * the reverse order.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.radiobutton.MyRadioButton;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;

public class ShopMenuEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopMenuEditActivity target;

  @UiThread
  public ShopMenuEditActivity_ViewBinding(ShopMenuEditActivity target) {
    // The window's decor view serves as the search root, so any view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMenuEditActivity_ViewBinding(ShopMenuEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if no view has the id or if the view is not of the given type.
    // The quoted field name appears in that error message.
    target.main_view_pager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'main_view_pager'", MyViewPager.class);
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.rb_shop_index = Utils.findRequiredViewAsType(source, R.id.rb_shop_index, "field 'rb_shop_index'", MyRadioButton.class);
    target.rb_shop_menu = Utils.findRequiredViewAsType(source, R.id.rb_shop_menu, "field 'rb_shop_menu'", MyRadioButton.class);
    target.rb_shop_good = Utils.findRequiredViewAsType(source, R.id.rb_shop_good, "field 'rb_shop_good'", MyRadioButton.class);
    target.rb_shop_pre = Utils.findRequiredViewAsType(source, R.id.rb_shop_pre, "field 'rb_shop_pre'", MyRadioButton.class);
    target.rb_shop_sort = Utils.findRequiredViewAsType(source, R.id.rb_shop_sort, "field 'rb_shop_sort'", MyRadioButton.class);
    target.rl_watm_cover = Utils.findRequiredViewAsType(source, R.id.rl_watm_cover, "field 'rl_watm_cover'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopMenuEditActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_view_pager = null;
    target.rg_main = null;
    target.rb_shop_index = null;
    target.rb_shop_menu = null;
    target.rb_shop_good = null;
    target.rb_shop_pre = null;
    target.rb_shop_sort = null;
    target.rl_watm_cover = null;

    // The superclass clears its own bindings last, after this class's fields are nulled.
    super.unbind();
  }
}
