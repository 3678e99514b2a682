/*
 * Connects a NewOrderWatmDeliveryFragment to four views of its inflated layout and later
 * disconnects them. The constructor runs the base binding first, then finds each view by id in
 * source and stores it, cast, in the matching fragment field. unbind nulls those same fields
 * before handing over to the base class, and may run only once per binding.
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

public class NewOrderWatmDeliveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewOrderWatmDeliveryFragment target;

  @UiThread
  public NewOrderWatmDeliveryFragment_ViewBinding(NewOrderWatmDeliveryFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: ButterKnife throws, naming the quoted field, if the id is absent or
    // the view has another type.
    target.trefresh_new_order_watm = Utils.findRequiredViewAsType(source, R.id.trefresh_new_order_watm, "field 'trefresh_new_order_watm'", TwinklingRefreshLayout.class);
    target.recyclerview_new_order_watm = Utils.findRequiredViewAsType(source, R.id.recyclerview_new_order_watm, "field 'recyclerview_new_order_watm'", RecyclerView.class);
    target.ll_new_order_watm_data = Utils.findRequiredViewAsType(source, R.id.ll_new_order_watm_data, "field 'll_new_order_watm_data'", LinearLayout.class);
    target.ll_no_data_new_order_watm = Utils.findRequiredViewAsType(source, R.id.ll_no_data_new_order_watm, "field 'll_no_data_new_order_watm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderWatmDeliveryFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_new_order_watm = null;
    target.recyclerview_new_order_watm = null;
    target.ll_new_order_watm_data = null;
    target.ll_no_data_new_order_watm = null;

    super.unbind();
  }
}
