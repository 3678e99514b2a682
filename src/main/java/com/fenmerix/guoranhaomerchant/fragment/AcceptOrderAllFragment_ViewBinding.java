/*
 * Fills AcceptOrderAllFragment's four view fields from its inflated layout and clears them on
 * unbind. The constructor first lets BaseFragment_ViewBinding bind the base class fields, then
 * looks up each id. findRequiredViewAsType fails, naming the quoted field, if a view is missing or
 * of another type. unbind drops the target before nulling the fields, so a second call throws. It
 * calls super.unbind last.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class AcceptOrderAllFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AcceptOrderAllFragment target;

  @UiThread
  public AcceptOrderAllFragment_ViewBinding(AcceptOrderAllFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error raised when this view cannot be found or
    // cast.
    target.trefresh_accept_all_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_all_order, "field 'trefresh_accept_all_order'", TwinklingRefreshLayout.class);
    target.ll_accept_all_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_all_order_data, "field 'll_accept_all_order_data'", LinearLayout.class);
    target.recyclerview_accept_all_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_all_order, "field 'recyclerview_accept_all_order'", RecyclerView.class);
    target.ll_no_data_accept_all_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_all_orderk, "field 'll_no_data_accept_all_orderk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_all_order = null;
    target.ll_accept_all_order_data = null;
    target.recyclerview_accept_all_order = null;
    target.ll_no_data_accept_all_orderk = null;

    super.unbind();
  }
}
