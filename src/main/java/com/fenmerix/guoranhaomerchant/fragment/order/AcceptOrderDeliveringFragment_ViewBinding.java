/*
 * Connects the four @BindView fields of AcceptOrderDeliveringFragment to views under the given
 * root view, and clears them again on unbind. The constructor runs the base binding first, then
 * looks up each id and casts it to the field's type. unbind nulls these fields before handing over
 * to the base unbind.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class AcceptOrderDeliveringFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment while it is bound. unbind clears it so that a second unbind can be
   * detected.
   */
  private AcceptOrderDeliveringFragment target;

  @UiThread
  public AcceptOrderDeliveringFragment_ViewBinding(AcceptOrderDeliveringFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given type. The quoted text names the field in that error.
    target.trefresh_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_delivery_order, "field 'trefresh_accept_delivery_order'", TwinklingRefreshLayout.class);
    target.ll_accept_delivery_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_delivery_order_data, "field 'll_accept_delivery_order_data'", LinearLayout.class);
    target.recyclerview_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_delivery_order, "field 'recyclerview_accept_delivery_order'", RecyclerView.class);
    target.ll_no_data_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_delivery_order, "field 'll_no_data_accept_delivery_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderDeliveringFragment target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_delivery_order = null;
    target.ll_accept_delivery_order_data = null;
    target.recyclerview_accept_delivery_order = null;
    target.ll_no_data_accept_delivery_order = null;

    // The base class is released last, after this class's own fields.
    super.unbind();
  }
}
