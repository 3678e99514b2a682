/*
 * Binds the fruit coin screen's six view fields and routes clicks on the description row to
 * onViewClicked, then undoes both on unbind. The row is kept in a private field so that unbind can
 * detach its listener. Binding must happen after the activity's layout is set, and unbind may run
 * at most once.
 */
package com.fenmerix.guoranhaomerchant.activity.fruitcoin;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class MyFruitCoinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFruitCoinActivity target;

  private View llFruitCoinShowDescView;

  @UiThread
  public MyFruitCoinActivity_ViewBinding(MyFruitCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFruitCoinActivity_ViewBinding(final MyFruitCoinActivity target, View source) {
    super(target, source);

    this.target = target;

    target.trefresh_fruit_coin = Utils.findRequiredViewAsType(source, R.id.trefresh_fruit_coin, "field 'trefresh_fruit_coin'", TwinklingRefreshLayout.class);
    target.ll_fruit_coin = Utils.findRequiredViewAsType(source, R.id.ll_fruit_coin, "field 'll_fruit_coin'", LinearLayout.class);
    target.ll_color_box = Utils.findRequiredViewAsType(source, R.id.ll_color_box, "field 'll_color_box'", LinearLayout.class);
    target.recyclerview_fruit_coin = Utils.findRequiredViewAsType(source, R.id.recyclerview_fruit_coin, "field 'recyclerview_fruit_coin'", RecyclerView.class);
    target.tv_fruit_coin_number = Utils.findRequiredViewAsType(source, R.id.tv_fruit_coin_number, "field 'tv_fruit_coin_number'", TextView.class);
    target.ll_no_data_fruit_coin = Utils.findRequiredViewAsType(source, R.id.ll_no_data_fruit_coin, "field 'll_no_data_fruit_coin'", LinearLayout.class);
    View view;
    // The row has no field on the activity, so the lookup message names the method instead. A
    // missing row fails here, the same way the required fields above do.
    view = Utils.findRequiredView(source, R.id.ll_fruit_coin_show_desc, "method 'onViewClicked'");
    llFruitCoinShowDescView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the description
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFruitCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_fruit_coin = null;
    target.ll_fruit_coin = null;
    target.ll_color_box = null;
    target.recyclerview_fruit_coin = null;
    target.tv_fruit_coin_number = null;
    target.ll_no_data_fruit_coin = null;

    // Removing the listener stops it from calling into the activity after unbind.
    llFruitCoinShowDescView.setOnClickListener(null);
    llFruitCoinShowDescView = null;

    super.unbind();
  }
}
