/*
 * Butter Knife view binding for AcceptOrderFragment. The constructor looks up the indicator, the
 * pager and the colour box in the inflated view and stores them in the fragment's @BindView
 * fields. unbind nulls those fields so the fragment drops its view references.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AcceptOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AcceptOrderFragment target;

  @UiThread
  public AcceptOrderFragment_ViewBinding(AcceptOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted field name goes into that error message.
    target.accept_order_magic_indicator = Utils.findRequiredViewAsType(source, R.id.accept_order_magic_indicator, "field 'accept_order_magic_indicator'", MagicIndicator.class);
    target.accept_order_my_view_pager = Utils.findRequiredViewAsType(source, R.id.accept_order_my_view_pager, "field 'accept_order_my_view_pager'", MyViewPager.class);
    target.ll_color_box = Utils.findRequiredViewAsType(source, R.id.ll_color_box, "field 'll_color_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderFragment target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accept_order_magic_indicator = null;
    target.accept_order_my_view_pager = null;
    target.ll_color_box = null;

    super.unbind();
  }
}
