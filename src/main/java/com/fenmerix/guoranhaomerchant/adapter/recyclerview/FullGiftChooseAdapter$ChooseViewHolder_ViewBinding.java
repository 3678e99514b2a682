/*
 * Binds each view of a gift-choice list row to its holder field by looking up the row's view ids,
 * and clears those fields again on unbind. The constructor must run first. unbind may run only
 * once, because a second call finds target already null and throws.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class FullGiftChooseAdapter$ChooseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in. unbind sets it to null, which is how a later call knows the
   * bindings are already cleared.
   */
  private FullGiftChooseAdapter.ChooseViewHolder target;

  @UiThread
  public FullGiftChooseAdapter$ChooseViewHolder_ViewBinding(
      FullGiftChooseAdapter.ChooseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, and puts
    // the quoted field name in the message. The row layout must therefore hold all seven ids.
    target.iv_goods_logo = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'iv_goods_logo'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGiftChooseAdapter.ChooseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_logo = null;
    target.tv_good_name = null;
    target.tv_weight = null;
    target.tv_current_price = null;
    target.tv_old_price = null;
    target.tv_stock = null;
    target.iv_choose = null;
  }
}
