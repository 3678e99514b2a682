/*
 * Binds the views of BusinessDataActivity by id into its annotated fields and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. The parent binding
 * is set up first and released last.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class BusinessDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessDataActivity target;

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // instead of leaving a null field.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_business_list, "field 'recyclerView'", RecyclerView.class);
    target.trefresh_business_list = Utils.findRequiredViewAsType(source, R.id.trefresh_business_list, "field 'trefresh_business_list'", TwinklingRefreshLayout.class);
    target.ll_no_data_business = Utils.findRequiredViewAsType(source, R.id.ll_no_data_business, "field 'll_no_data_business'", LinearLayout.class);
    target.tvVolumeValue = Utils.findRequiredViewAsType(source, R.id.tv_volume_value, "field 'tvVolumeValue'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLeft = null;
    target.recyclerView = null;
    target.trefresh_business_list = null;
    target.ll_no_data_business = null;
    target.tvVolumeValue = null;
    target.tvOrderCount = null;

    super.unbind();
  }
}
