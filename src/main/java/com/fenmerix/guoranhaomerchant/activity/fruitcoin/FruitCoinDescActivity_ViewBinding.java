/*
 * Binds the introduction screen's RecyclerView to its rv_fruit_coin field and clears it on unbind,
 * which may be called only once.
 */
package com.fenmerix.guoranhaomerchant.activity.fruitcoin;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FruitCoinDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FruitCoinDescActivity target;

  @UiThread
  public FruitCoinDescActivity_ViewBinding(FruitCoinDescActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitCoinDescActivity_ViewBinding(FruitCoinDescActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_fruit_coin = Utils.findRequiredViewAsType(source, R.id.rv_fruit_coin, "field 'rv_fruit_coin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FruitCoinDescActivity target = this.target;
    // The target is nulled below, so any repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fruit_coin = null;

    super.unbind();
  }
}
