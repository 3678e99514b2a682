/*
 * Binds the five text views of one order goods row into the fields of a
 * NewOrderGoodAdapter.MyViewHolder, and clears them on unbind. The constructor finds each view by
 * id in the row's root view and casts it to TextView. unbind nulls the fields and its own target
 * reference, so only one unbind per binding succeeds.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class NewOrderGoodAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewOrderGoodAdapter.MyViewHolder target;

  @UiThread
  public NewOrderGoodAdapter$MyViewHolder_ViewBinding(NewOrderGoodAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in the message when the id is not in
    // source.
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_goods_specInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_specInfo, "field 'tv_goods_specInfo'", TextView.class);
    target.tv_goods_single_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_single_price, "field 'tv_goods_single_price'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderGoodAdapter.MyViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_good_name = null;
    target.tv_goods_specInfo = null;
    target.tv_goods_single_price = null;
    target.tv_good_num = null;
    target.tv_good_price = null;
  }
}
