/*
 * Butter Knife view binding for AcceptOrderRefundFragment. The constructor copies the refresh
 * layout, the data and no-data containers and the RecyclerView from the inflated view into the
 * fragment's @BindView fields, and unbind clears them again. The base class binds before this
 * class's fields and unbinds after them.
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

public class AcceptOrderRefundFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AcceptOrderRefundFragment target;

  @UiThread
  public AcceptOrderRefundFragment_ViewBinding(AcceptOrderRefundFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the id
    // belongs to another view type.
    target.trefresh_accept_refund_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_refund_order, "field 'trefresh_accept_refund_order'", TwinklingRefreshLayout.class);
    target.ll_accept_refund_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_refund_order_data, "field 'll_accept_refund_order_data'", LinearLayout.class);
    target.recyclerview_accept_refund_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_refund_order, "field 'recyclerview_accept_refund_order'", RecyclerView.class);
    target.ll_no_data_accept_refund_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_refund_orderk, "field 'll_no_data_accept_refund_orderk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderRefundFragment target = this.target;
    // Clearing target first makes unbind one-shot, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_refund_order = null;
    target.ll_accept_refund_order_data = null;
    target.recyclerview_accept_refund_order = null;
    target.ll_no_data_accept_refund_orderk = null;

    // The base class releases its own bindings only after this class's four fields are nulled.
    super.unbind();
  }
}
