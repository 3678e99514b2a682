/*
 * Connects the order fragment's tab indicator, pager and indicator container to views in the
 * inflated layout, and routes taps on one layout to the fragment's onViewClicked. The tapped view
 * is kept in a field so unbind can detach its listener. unbind clears the fragment's fields and
 * then the base binding, and a second call throws.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.viewpager.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderFragment target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View rlWatmLoginView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.order_magic_indicator = Utils.findRequiredViewAsType(source, R.id.order_magic_indicator, "field 'order_magic_indicator'", MagicIndicator.class);
    target.order_view_pager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'order_view_pager'", MyViewPager.class);
    target.rl_order_magic_indicator = Utils.findRequiredViewAsType(source, R.id.rl_order_magic_indicator, "field 'rl_order_magic_indicator'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_watm_login, "method 'onViewClicked'");
    rlWatmLoginView = view;
    // The debouncing listener ignores taps that follow a handled tap before the main thread's next
    // pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_magic_indicator = null;
    target.order_view_pager = null;
    target.rl_order_magic_indicator = null;

    rlWatmLoginView.setOnClickListener(null);
    rlWatmLoginView = null;

    super.unbind();
  }
}
