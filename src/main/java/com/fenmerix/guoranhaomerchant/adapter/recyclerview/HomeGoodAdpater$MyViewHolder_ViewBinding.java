/*
 * Binds the seven views of one home goods row into the fields of a HomeGoodAdpater.MyViewHolder,
 * and clears them again on unbind. The constructor looks up each view by id inside the row's root
 * view and casts it to the field's type. unbind nulls the same fields and drops its target
 * reference, so a binding can be unbound only once.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class HomeGoodAdpater$MyViewHolder_ViewBinding implements Unbinder {
  private HomeGoodAdpater.MyViewHolder target;

  @UiThread
  public HomeGoodAdpater$MyViewHolder_ViewBinding(HomeGoodAdpater.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found in source, and the message names the
    // field, so a layout without any of these ids fails here rather than later in
    // onBindViewHolder.
    target.main_good_icon = Utils.findRequiredViewAsType(source, R.id.main_good_icon, "field 'main_good_icon'", ImageView.class);
    target.iv_index_del = Utils.findRequiredViewAsType(source, R.id.iv_index_del, "field 'iv_index_del'", ImageView.class);
    target.btn_top = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btn_top'", Button.class);
    target.index_good_space = Utils.findRequiredViewAsType(source, R.id.index_good_space, "field 'index_good_space'", TextView.class);
    target.index_good_name = Utils.findRequiredViewAsType(source, R.id.index_good_name, "field 'index_good_name'", TextView.class);
    target.index_good_price = Utils.findRequiredViewAsType(source, R.id.index_good_price, "field 'index_good_price'", TextView.class);
    target.ll_item_view = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'll_item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodAdpater.MyViewHolder target = this.target;
    // A second unbind finds the target already nulled below and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its views even if the holder object itself stays
    // reachable.
    target.main_good_icon = null;
    target.iv_index_del = null;
    target.btn_top = null;
    target.index_good_space = null;
    target.index_good_name = null;
    target.index_good_price = null;
    target.ll_item_view = null;
  }
}
