/*
 * Finds the name, image, stock, sales and price views, plus the add container and its text, inside
 * an item view and stores them into the holder, then clears them again on unbind. Every lookup is
 * required and fails if the id is missing or has the wrong type; unbind works once.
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

public class ShopGoodsListAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call is caught.
   */
  private ShopGoodsListAdapter2.MyViewHolder target;

  @UiThread
  public ShopGoodsListAdapter2$MyViewHolder_ViewBinding(ShopGoodsListAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_shop_good_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_good_name, "field 'tv_shop_good_name'", TextView.class);
    target.iv_good_logo = Utils.findRequiredViewAsType(source, R.id.iv_good_logo, "field 'iv_good_logo'", ImageView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.sale_count = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'sale_count'", TextView.class);
    // Field tv_price comes from id tv_prices.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_price'", TextView.class);
    target.btn_put_main = Utils.findRequiredViewAsType(source, R.id.btn_put_main, "field 'btn_put_main'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsListAdapter2.MyViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_good_name = null;
    target.iv_good_logo = null;
    target.tv_stock = null;
    target.sale_count = null;
    target.tv_price = null;
    target.btn_put_main = null;
    target.tv_add = null;
  }
}
