/*
 * Looks up six views of BusinessDataActivity's screen by id and stores them in the activity's
 * fields, after the base binding has done its own lookups. unbind reverses this. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root it is given. Each lookup throws if the id is missing or the view has another type, so the
 * layout must contain all six views. unbind can run only once per binding, because it clears
 * target first and a second call then throws.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class BusinessDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessDataActivity target;

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    super(target, source);

    this.target = target;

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
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rlLeft = null;
    target.recyclerView = null;
    target.trefresh_business_list = null;
    target.ll_no_data_business = null;
    target.tvVolumeValue = null;
    target.tvOrderCount = null;

    // Base-class views are released last, after this class's own fields.
    super.unbind();
  }
}
