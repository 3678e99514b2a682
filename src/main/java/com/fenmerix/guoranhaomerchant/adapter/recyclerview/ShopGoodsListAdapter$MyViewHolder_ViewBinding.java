/*
 * Looks up each view a goods-row holder needs inside an item view and stores it into the matching
 * holder field, and drops those references again on unbind. The constructor must run before any
 * bound field is read, and unbind may be called only once per binding.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class ShopGoodsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopGoodsListAdapter.MyViewHolder target;

  @UiThread
  public ShopGoodsListAdapter$MyViewHolder_ViewBinding(ShopGoodsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the source view or the view has another
    // type, the lookup fails with the quoted field name in its message instead of leaving a null
    // field.
    target.tv_shop_good_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_good_name, "field 'tv_shop_good_name'", TextView.class);
    target.iv_good_logo = Utils.findRequiredViewAsType(source, R.id.iv_good_logo, "field 'iv_good_logo'", ImageView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.sale_count = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'sale_count'", TextView.class);
    // The field tv_price is filled from the id tv_prices; the two names differ.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_price'", TextView.class);
    target.btn_good_stack = Utils.findRequiredViewAsType(source, R.id.btn_good_stack, "field 'btn_good_stack'", Button.class);
    target.btn_good_edit = Utils.findRequiredViewAsType(source, R.id.btn_good_edit, "field 'btn_good_edit'", Button.class);
    target.btn_good_cut_price = Utils.findRequiredViewAsType(source, R.id.btn_good_cut_price, "field 'btn_good_cut_price'", Button.class);
    target.btn_set_giveaway = Utils.findRequiredViewAsType(source, R.id.btn_set_giveaway, "field 'btn_set_giveaway'", Button.class);
    target.iv_delete_icon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'iv_delete_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, because the field is cleared just below
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_good_name = null;
    target.iv_good_logo = null;
    target.tv_stock = null;
    target.sale_count = null;
    target.tv_price = null;
    target.btn_good_stack = null;
    target.btn_good_edit = null;
    target.btn_good_cut_price = null;
    target.btn_set_giveaway = null;
    target.iv_delete_icon = null;
  }
}
