/*
 * Fills AcceptOrderDeliveringFragment's four view fields from its inflated layout and clears them
 * on unbind. The base binding runs first and handles BaseFragment's fields. Each lookup by id must
 * find a view of the stated type, or findRequiredViewAsType fails, naming the quoted field. unbind
 * nulls the stored target before clearing the fields, so calling it twice throws. The base unbind
 * runs after the fields are cleared.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class AcceptOrderDeliveringFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AcceptOrderDeliveringFragment target;

  @UiThread
  public AcceptOrderDeliveringFragment_ViewBinding(AcceptOrderDeliveringFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name appears only in the error raised if this view is absent or of another
    // type.
    target.trefresh_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_delivery_order, "field 'trefresh_accept_delivery_order'", TwinklingRefreshLayout.class);
    target.ll_accept_delivery_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_delivery_order_data, "field 'll_accept_delivery_order_data'", LinearLayout.class);
    target.recyclerview_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_delivery_order, "field 'recyclerview_accept_delivery_order'", RecyclerView.class);
    target.ll_no_data_accept_delivery_order = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_delivery_order, "field 'll_no_data_accept_delivery_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderDeliveringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_delivery_order = null;
    target.ll_accept_delivery_order_data = null;
    target.recyclerview_accept_delivery_order = null;
    target.ll_no_data_accept_delivery_order = null;

    super.unbind();
  }
}
