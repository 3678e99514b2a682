/*
 * Looks up the four views that the order list fragment uses, by id in source, and stores them in
 * its fields. A missing or wrongly typed view makes the constructor fail. unbind clears those
 * fields and the stored target, throws if it is called a second time, and then lets the parent
 * binding clean up. No click listeners are set here.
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

public class AcceptOrderAllFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment. Null means the bindings were already cleared.
   */
  private AcceptOrderAllFragment target;

  @UiThread
  public AcceptOrderAllFragment_ViewBinding(AcceptOrderAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.trefresh_accept_all_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_all_order, "field 'trefresh_accept_all_order'", TwinklingRefreshLayout.class);
    target.ll_accept_all_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_all_order_data, "field 'll_accept_all_order_data'", LinearLayout.class);
    target.recyclerview_accept_all_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_all_order, "field 'recyclerview_accept_all_order'", RecyclerView.class);
    target.ll_no_data_accept_all_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_all_orderk, "field 'll_no_data_accept_all_orderk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_all_order = null;
    target.ll_accept_all_order_data = null;
    target.recyclerview_accept_all_order = null;
    target.ll_no_data_accept_all_orderk = null;

    // The parent cleanup runs only after this class's fields are cleared.
    super.unbind();
  }
}
