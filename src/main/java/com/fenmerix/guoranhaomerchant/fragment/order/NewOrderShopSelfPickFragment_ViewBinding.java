/*
 * Binds the self-pick order fragment's refresh layout, its list and the two panels it switches
 * between for data and no data, after the base binding has run. unbind clears these fields once
 * and then delegates to the base.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class NewOrderShopSelfPickFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewOrderShopSelfPickFragment target;

  @UiThread
  public NewOrderShopSelfPickFragment_ViewBinding(NewOrderShopSelfPickFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if any of these ids is absent from source or maps to a different view type.
    target.trefresh_self_pick = Utils.findRequiredViewAsType(source, R.id.trefresh_self_pick, "field 'trefresh_self_pick'", TwinklingRefreshLayout.class);
    target.recyclerview_self_pick = Utils.findRequiredViewAsType(source, R.id.recyclerview_self_pick, "field 'recyclerview_self_pick'", RecyclerView.class);
    target.ll_new_order_shop_self_pick_data = Utils.findRequiredViewAsType(source, R.id.ll_new_order_shop_self_pick_data, "field 'll_new_order_shop_self_pick_data'", LinearLayout.class);
    target.ll_no_data_self_pick = Utils.findRequiredViewAsType(source, R.id.ll_no_data_self_pick, "field 'll_no_data_self_pick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderShopSelfPickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored fragment first makes any later unbind throw at the check above.
    this.target = null;

    target.trefresh_self_pick = null;
    target.recyclerview_self_pick = null;
    target.ll_new_order_shop_self_pick_data = null;
    target.ll_no_data_self_pick = null;

    super.unbind();
  }
}
