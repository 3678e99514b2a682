/*
 * Wires the five text views of an order-goods row into AcceptOrderDescAdapter.MyViewHolder, and
 * detaches them again. The constructor looks up each view by id in the row and throws if one is
 * absent or of another type. unbind nulls the holder reference first and then every field, and it
 * throws if called a second time.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class AcceptOrderDescAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AcceptOrderDescAdapter.MyViewHolder target;

  @UiThread
  public AcceptOrderDescAdapter$MyViewHolder_ViewBinding(AcceptOrderDescAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_goods_specInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_specInfo, "field 'tv_goods_specInfo'", TextView.class);
    target.tv_goods_single_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_single_price, "field 'tv_goods_single_price'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields is what makes a repeated call throw.
    AcceptOrderDescAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_good_name = null;
    target.tv_goods_specInfo = null;
    target.tv_goods_single_price = null;
    target.tv_good_num = null;
    target.tv_good_price = null;
  }
}
