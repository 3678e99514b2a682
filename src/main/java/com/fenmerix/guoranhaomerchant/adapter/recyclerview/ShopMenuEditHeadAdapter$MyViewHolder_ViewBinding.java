/*
 * Fills the three view fields of a ShopMenuEditHeadAdapter.MyViewHolder from its row layout, and
 * sets them back to null on unbind.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class ShopMenuEditHeadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShopMenuEditHeadAdapter.MyViewHolder target;

  @UiThread
  public ShopMenuEditHeadAdapter$MyViewHolder_ViewBinding(ShopMenuEditHeadAdapter.MyViewHolder target,
      View source) {
    // Kept so that unbind knows which holder to clear; null here means the bindings were already
    // cleared.
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the named type. ButterKnife
    // throws, with the quoted field name in the message, if the view is missing or has another
    // type.
    target.tv_shop_edit_head_line = Utils.findRequiredViewAsType(source, R.id.tv_shop_edit_head_line, "field 'tv_shop_edit_head_line'", TextView.class);
    target.tv_first_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_first_menu_name, "field 'tv_first_menu_name'", TextView.class);
    target.rl_shop_menu_first_delete = Utils.findRequiredViewAsType(source, R.id.rl_shop_menu_first_delete, "field 'rl_shop_menu_first_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuEditHeadAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so a second unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.tv_shop_edit_head_line = null;
    target.tv_first_menu_name = null;
    target.rl_shop_menu_first_delete = null;
  }
}
