/*
 * Connects the view fields of AcceptOrderDescActivity to the views of its layout and later clears
 * them. The constructor looks up each id under a root view, casts the view to the field's type and
 * assigns it. unbind reverses this by nulling each field and then the base bindings.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class AcceptOrderDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null marks a binding that has already been cleared.
   */
  private AcceptOrderDescActivity target;

  @UiThread
  public AcceptOrderDescActivity_ViewBinding(AcceptOrderDescActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptOrderDescActivity_ViewBinding(AcceptOrderDescActivity target, View source) {
    // The base binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error built from the quoted field description if the id
    // is absent or the view has a different type.
    target.recyclerview_order_desc = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_desc, "field 'recyclerview_order_desc'", RecyclerView.class);
    target.tv_accept_order_desc_name = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_name, "field 'tv_accept_order_desc_name'", TextView.class);
    target.tv_accept_order_desc_phone = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_phone, "field 'tv_accept_order_desc_phone'", TextView.class);
    target.ll_accept_order_note = Utils.findRequiredViewAsType(source, R.id.ll_accept_order_note, "field 'll_accept_order_note'", LinearLayout.class);
    target.tv_accept_order_desc_address = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_address, "field 'tv_accept_order_desc_address'", TextView.class);
    target.tv_accept_order_desc_code = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_code, "field 'tv_accept_order_desc_code'", TextView.class);
    target.tv_accept_order_desc_time = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_time, "field 'tv_accept_order_desc_time'", TextView.class);
    target.tv_accept_order_desc_pick_up_type = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_pick_up_type, "field 'tv_accept_order_desc_pick_up_type'", TextView.class);
    target.ll_accept_order_desc_post = Utils.findRequiredViewAsType(source, R.id.ll_accept_order_desc_post, "field 'll_accept_order_desc_post'", LinearLayout.class);
    target.tv_accept_order_desc_coupon = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_coupon, "field 'tv_accept_order_desc_coupon'", TextView.class);
    target.tv_accept_order_desc_post_price = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_post_price, "field 'tv_accept_order_desc_post_price'", TextView.class);
    target.tv_accept_order_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_price, "field 'tv_accept_order_desc_price'", TextView.class);
    target.tv_accept_order_note = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_note, "field 'tv_accept_order_note'", TextView.class);
  }

  @Override
  public void unbind() {
    AcceptOrderDescActivity target = this.target;
    // Clearing target first means a second unbind call hits this check and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its bound views.
    target.recyclerview_order_desc = null;
    target.tv_accept_order_desc_name = null;
    target.tv_accept_order_desc_phone = null;
    target.ll_accept_order_note = null;
    target.tv_accept_order_desc_address = null;
    target.tv_accept_order_desc_code = null;
    target.tv_accept_order_desc_time = null;
    target.tv_accept_order_desc_pick_up_type = null;
    target.ll_accept_order_desc_post = null;
    target.tv_accept_order_desc_coupon = null;
    target.tv_accept_order_desc_post_price = null;
    target.tv_accept_order_desc_price = null;
    target.tv_accept_order_note = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
