/*
 * Connects OrderTodayActivity's refresh layout, data container, list and no-records container to
 * the views in its layout. Each lookup fails at once when an id is missing or the view has the
 * wrong type. unbind() nulls these fields, throws if it is called a second time, and then clears
 * the bindings inherited from the base class.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class OrderTodayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderTodayActivity target;

  @UiThread
  public OrderTodayActivity_ViewBinding(OrderTodayActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTodayActivity_ViewBinding(OrderTodayActivity target, View source) {
    // The base binding binds the inherited fields before this class binds its own.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_all_order = null;
    target.ll_accept_all_order_data = null;
    target.recyclerview_accept_all_order = null;
    target.ll_no_data_accept_all_orderk = null;

    super.unbind();
  }
}
