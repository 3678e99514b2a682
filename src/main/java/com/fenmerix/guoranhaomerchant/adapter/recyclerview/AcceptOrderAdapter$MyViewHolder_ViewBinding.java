/*
 * Wires the fifteen views of an accepted-order list row into the fields of
 * AcceptOrderAdapter.MyViewHolder, and later detaches them. The constructor finds each view by id
 * inside the row's root view and casts it to the field's type. ButterKnife's helper throws if a
 * view is absent or of another type, and names the field in its message. unbind may run once after
 * construction: it drops the holder reference first, then nulls every view field.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class AcceptOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private AcceptOrderAdapter.MyViewHolder target;

  @UiThread
  public AcceptOrderAdapter$MyViewHolder_ViewBinding(AcceptOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text is used only in the exception message when a lookup fails. Each id and
    // class must match the row layout that AcceptOrderAdapter inflates.
    target.iv_accept_order_state = Utils.findRequiredViewAsType(source, R.id.iv_accept_order_state, "field 'iv_accept_order_state'", ImageView.class);
    target.tv_accept_order_state = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_state, "field 'tv_accept_order_state'", TextView.class);
    target.tv_accept_order_time = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_time, "field 'tv_accept_order_time'", TextView.class);
    target.tv_accept_order_send_type = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_send_type, "field 'tv_accept_order_send_type'", TextView.class);
    target.tv_accept_order_name = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_name, "field 'tv_accept_order_name'", TextView.class);
    target.tv_accept_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_phone, "field 'tv_accept_order_phone'", TextView.class);
    target.tv_accept_order_address = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_address, "field 'tv_accept_order_address'", TextView.class);
    target.tv_accept_order_desc = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc, "field 'tv_accept_order_desc'", TextView.class);
    target.tv_accept_order_refund = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_refund, "field 'tv_accept_order_refund'", TextView.class);
    target.tv_accept_order_confirm = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_confirm, "field 'tv_accept_order_confirm'", TextView.class);
    target.ll_color_box = Utils.findRequiredViewAsType(source, R.id.ll_color_box, "field 'll_color_box'", LinearLayout.class);
    target.fetch_code_ll = Utils.findRequiredViewAsType(source, R.id.fetch_code_ll, "field 'fetch_code_ll'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.fetch_validation = Utils.findRequiredViewAsType(source, R.id.fetch_validation, "field 'fetch_validation'", TextView.class);
    target.fetch_code = Utils.findRequiredViewAsType(source, R.id.fetch_code, "field 'fetch_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local and clears the member before nulling fields, so a second
    // unbind call sees null and throws instead of running again.
    AcceptOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so any later use of
    // these fields through the holder sees null.
    target.iv_accept_order_state = null;
    target.tv_accept_order_state = null;
    target.tv_accept_order_time = null;
    target.tv_accept_order_send_type = null;
    target.tv_accept_order_name = null;
    target.tv_accept_order_phone = null;
    target.tv_accept_order_address = null;
    target.tv_accept_order_desc = null;
    target.tv_accept_order_refund = null;
    target.tv_accept_order_confirm = null;
    target.ll_color_box = null;
    target.fetch_code_ll = null;
    target.ll_scan = null;
    target.fetch_validation = null;
    target.fetch_code = null;
  }
}
