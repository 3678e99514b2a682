/*
 * Connects the four @BindView fields of AcceptOrderFinishFragment to views in the given root, and
 * clears them on unbind. The constructor calls the base binding, then resolves each id to a view
 * of the field's type. unbind nulls the fields first and then calls the base unbind.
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

public class AcceptOrderFinishFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set while the fragment is bound, and cleared by unbind to mark that unbinding has already
   * happened.
   */
  private AcceptOrderFinishFragment target;

  @UiThread
  public AcceptOrderFinishFragment_ViewBinding(AcceptOrderFinishFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if this id is absent from source or has the wrong type. The quoted field name appears
    // in the error.
    target.trefresh_accept_finish_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_finish_order, "field 'trefresh_accept_finish_order'", TwinklingRefreshLayout.class);
    target.ll_accept_finish_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_finish_order_data, "field 'll_accept_finish_order_data'", LinearLayout.class);
    target.recyclerview_accept_finish_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_finish_order, "field 'recyclerview_accept_finish_order'", RecyclerView.class);
    target.ll_no_data_accept_finish_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_finish_orderk, "field 'll_no_data_accept_finish_orderk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcceptOrderFinishFragment target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_accept_finish_order = null;
    target.ll_accept_finish_order_data = null;
    target.recyclerview_accept_finish_order = null;
    target.ll_no_data_accept_finish_orderk = null;

    // Base bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
