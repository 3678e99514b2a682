/*
 * Binds the parent order fragment's views. The constructor first lets BaseFragment_ViewBinding
 * bind the base fields, then finds five RelativeLayouts, a MagicIndicator and a MyViewPager in the
 * inflated view by id and stores them in the fragment's fields. unbind may run only once: it
 * clears these fields and then the base ones.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private NewOrderFragment target;

  @UiThread
  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target.rl_new_order_dian1 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_dian1, "field 'rl_new_order_dian1'", RelativeLayout.class);
    target.rl_color_box = Utils.findRequiredViewAsType(source, R.id.rl_color_box, "field 'rl_color_box'", RelativeLayout.class);
    target.rl_new_order_dian2 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_dian2, "field 'rl_new_order_dian2'", RelativeLayout.class);
    target.rl_new_order_dian3 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_dian3, "field 'rl_new_order_dian3'", RelativeLayout.class);
    target.rl_new_order_dian4 = Utils.findRequiredViewAsType(source, R.id.rl_new_order_dian4, "field 'rl_new_order_dian4'", RelativeLayout.class);
    target.new_order_magic_indicator = Utils.findRequiredViewAsType(source, R.id.new_order_magic_indicator, "field 'new_order_magic_indicator'", MagicIndicator.class);
    target.new_order_my_view_pager = Utils.findRequiredViewAsType(source, R.id.new_order_my_view_pager, "field 'new_order_my_view_pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    NewOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.rl_new_order_dian1 = null;
    target.rl_color_box = null;
    target.rl_new_order_dian2 = null;
    target.rl_new_order_dian3 = null;
    target.rl_new_order_dian4 = null;
    target.new_order_magic_indicator = null;
    target.new_order_my_view_pager = null;

    super.unbind();
  }
}
