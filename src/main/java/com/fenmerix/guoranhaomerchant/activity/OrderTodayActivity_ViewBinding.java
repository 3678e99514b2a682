/*
 * Binds four views of an OrderTodayActivity to its fields by resource id, and clears them again on
 * unbind. The base activity binding runs first in both directions. Unbind may run only once,
 * because a second call throws.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class OrderTodayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderTodayActivity target;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * inflated layout.
   */
  @UiThread
  public OrderTodayActivity_ViewBinding(OrderTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTodayActivity_ViewBinding(OrderTodayActivity target, View source) {
    // The parent binding runs first, so the views that BaseActivity declares are bound before this
    // activity's own.
    super(target, source);

    this.target = target;

    target.trefresh_accept_all_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_all_order, "field 'trefresh_accept_all_order'", TwinklingRefreshLayout.class);
    target.ll_accept_all_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_all_order_data, "field 'll_accept_all_order_data'", LinearLayout.class);
    target.recyclerview_accept_all_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_all_order, "field 'recyclerview_accept_all_order'", RecyclerView.class);
    target.ll_no_data_accept_all_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_all_orderk, "field 'll_no_data_accept_all_orderk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderTodayActivity target = this.target;
    // A null target means unbind already ran; failing fast stops a second clear from also
    // resetting the base class twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the view tree of a destroyed activity from being held
    // through its fields.
    target.trefresh_accept_all_order = null;
    target.ll_accept_all_order_data = null;
    target.recyclerview_accept_all_order = null;
    target.ll_no_data_accept_all_orderk = null;

    super.unbind();
  }
}
