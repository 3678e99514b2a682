/*
 * Looks up every view of one new-order list row by resource id and stores it in the matching field
 * of a NewOrderAdapter.MyViewHolder, then clears those fields again on unbind. The constructor
 * fills all 29 fields in one pass, and unbind nulls the same 29 fields. The binding keeps its
 * target in a field, and that field doubles as the record of whether unbind has already run. A
 * constructed binding may be unbound once; a second call fails.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

/**
 * ButterKnife's Unbinder contract is implemented here, pairing the constructor's lookups with
 * unbind's cleanup for the same set of holder fields.
 */
public class NewOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields were filled. It is set by the constructor and reset to null by
   * the first unbind call, so a null value means the bindings are already cleared.
   */
  private NewOrderAdapter.MyViewHolder target;

  /**
   * Runs on the UI thread against the inflated row view. Every lookup is required, so a layout
   * missing one of these ids, or holding it with a different view type, makes construction throw,
   * with the quoted field name in the message.
   */
  @UiThread
  public NewOrderAdapter$MyViewHolder_ViewBinding(NewOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each call searches source for the id and casts the result to the given class, so the
    // layout's widget types must match the declared classes.
    target.tv_new_order_time = Utils.findRequiredViewAsType(source, R.id.tv_new_order_time, "field 'tv_new_order_time'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The holder field how_new_order_txt is filled from the view with id show_new_order_txt; the
    // field name and the id differ.
    target.how_new_order_txt = Utils.findRequiredViewAsType(source, R.id.show_new_order_txt, "field 'how_new_order_txt'", TextView.class);
    target.tv_print = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tv_print'", TextView.class);
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    // This nested RecyclerView only gets its layout manager and adapter later, when the adapter
    // binds the row.
    target.recyclerview_goods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'recyclerview_goods'", RecyclerView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_counpon_money = Utils.findRequiredViewAsType(source, R.id.tv_counpon_money, "field 'tv_counpon_money'", TextView.class);
    target.ll_post_money = Utils.findRequiredViewAsType(source, R.id.ll_post_money, "field 'll_post_money'", LinearLayout.class);
    target.ll_color_box = Utils.findRequiredViewAsType(source, R.id.ll_color_box, "field 'll_color_box'", LinearLayout.class);
    target.box_delivery = Utils.findRequiredViewAsType(source, R.id.box_delivery, "field 'box_delivery'", LinearLayout.class);
    target.tv_amount_price = Utils.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tv_amount_price'", TextView.class);
    target.tv_post_money = Utils.findRequiredViewAsType(source, R.id.tv_post_money, "field 'tv_post_money'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_pre_money = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'tv_pre_money'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.tv_confirm_by_shop = Utils.findRequiredViewAsType(source, R.id.tv_confirm_by_shop, "field 'tv_confirm_by_shop'", TextView.class);
    target.ll_full_reduction = Utils.findRequiredViewAsType(source, R.id.ll_full_reduction, "field 'll_full_reduction'", LinearLayout.class);
    target.tv_full_reduction_money = Utils.findRequiredViewAsType(source, R.id.tv_full_reduction_money, "field 'tv_full_reduction_money'", TextView.class);
    target.ll_first_reduction = Utils.findRequiredViewAsType(source, R.id.ll_first_reduction, "field 'll_first_reduction'", LinearLayout.class);
    target.tv_first_reduction_money = Utils.findRequiredViewAsType(source, R.id.tv_first_reduction_money, "field 'tv_first_reduction_money'", TextView.class);
    target.fetch_code_ll = Utils.findRequiredViewAsType(source, R.id.fetch_code_ll, "field 'fetch_code_ll'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.fetch_validation = Utils.findRequiredViewAsType(source, R.id.fetch_validation, "field 'fetch_validation'", TextView.class);
    target.fetch_code = Utils.findRequiredViewAsType(source, R.id.fetch_code, "field 'fetch_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the instance field is cleared, so the field
    // clearing below still has a reference to the holder.
    NewOrderAdapter.MyViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails at the check above.
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views; a holder used
    // after this point gets null from every bound field.
    target.tv_new_order_time = null;
    target.tv_user_name = null;
    target.tv_order_count = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.how_new_order_txt = null;
    target.tv_print = null;
    target.iv_call_phone = null;
    target.recyclerview_goods = null;
    target.ll_coupon = null;
    target.tv_counpon_money = null;
    target.ll_post_money = null;
    target.ll_color_box = null;
    target.box_delivery = null;
    target.tv_amount_price = null;
    target.tv_post_money = null;
    target.tv_note = null;
    target.tv_pre_money = null;
    target.tv_confirm = null;
    target.tv_delivery = null;
    target.tv_confirm_by_shop = null;
    target.ll_full_reduction = null;
    target.tv_full_reduction_money = null;
    target.ll_first_reduction = null;
    target.tv_first_reduction_money = null;
    target.fetch_code_ll = null;
    target.ll_scan = null;
    target.fetch_validation = null;
    target.fetch_code = null;
  }
}
