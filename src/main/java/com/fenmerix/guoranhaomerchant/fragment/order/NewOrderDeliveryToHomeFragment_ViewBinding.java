/*
 * Binds NewOrderDeliveryToHomeFragment's four view fields by looking up required views by id in
 * the given source view, and sets them back to null on unbind.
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

public class NewOrderDeliveryToHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind and null afterwards, so a second unbind throws IllegalStateException.
   */
  private NewOrderDeliveryToHomeFragment target;

  @UiThread
  public NewOrderDeliveryToHomeFragment_ViewBinding(NewOrderDeliveryToHomeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view is not of the given type.
    target.trefresh_delivery_to_home = Utils.findRequiredViewAsType(source, R.id.trefresh_delivery_to_home, "field 'trefresh_delivery_to_home'", TwinklingRefreshLayout.class);
    target.recyclerview_delivery_to_home = Utils.findRequiredViewAsType(source, R.id.recyclerview_delivery_to_home, "field 'recyclerview_delivery_to_home'", RecyclerView.class);
    target.ll_new_order_delivery_to_home_data = Utils.findRequiredViewAsType(source, R.id.ll_new_order_delivery_to_home_data, "field 'll_new_order_delivery_to_home_data'", LinearLayout.class);
    target.ll_no_data_delivery_to_home = Utils.findRequiredViewAsType(source, R.id.ll_no_data_delivery_to_home, "field 'll_no_data_delivery_to_home'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderDeliveryToHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the superclass unbind, so the fragment keeps no references to
    // these views once bindings are released.
    target.trefresh_delivery_to_home = null;
    target.recyclerview_delivery_to_home = null;
    target.ll_new_order_delivery_to_home_data = null;
    target.ll_no_data_delivery_to_home = null;

    super.unbind();
  }
}
