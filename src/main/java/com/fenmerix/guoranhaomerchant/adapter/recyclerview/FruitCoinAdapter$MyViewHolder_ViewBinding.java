/*
 * Finds the name, date and amount text views of a FruitCoinAdapter row, stores them in the
 * MyViewHolder fields, and clears them again in unbind. Each lookup is required and fails with the
 * quoted field name if the id is missing. unbind throws IllegalStateException when it is called a
 * second time.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class FruitCoinAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FruitCoinAdapter.MyViewHolder target;

  @UiThread
  public FruitCoinAdapter$MyViewHolder_ViewBinding(FruitCoinAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_fruit_coin_name = Utils.findRequiredViewAsType(source, R.id.tv_fruit_coin_name, "field 'tv_fruit_coin_name'", TextView.class);
    target.tv_fruit_coin_date = Utils.findRequiredViewAsType(source, R.id.tv_fruit_coin_date, "field 'tv_fruit_coin_date'", TextView.class);
    target.tv_fruit_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_fruit_coin_num, "field 'tv_fruit_coin_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitCoinAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fruit_coin_name = null;
    target.tv_fruit_coin_date = null;
    target.tv_fruit_coin_num = null;
  }
}
