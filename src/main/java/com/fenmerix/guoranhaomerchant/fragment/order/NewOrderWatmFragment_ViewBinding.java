package com.fenmerix.guoranhaomerchant.fragment.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

/**
 * Wires a NewOrderWatmFragment to its refresh layout, its list and the two panels that switch
 * between the data and no-data states, and releases them on unbind. The base binding runs first in
 * the constructor and last in unbind, so this class handles only its own four fields.
 */
public class NewOrderWatmFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewOrderWatmFragment target;

  @UiThread
  public NewOrderWatmFragment_ViewBinding(NewOrderWatmFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is checked: a missing id or a view of the wrong class throws, naming the field
    // in the message.
    target.trefresh_new_order_watm = Utils.findRequiredViewAsType(source, R.id.trefresh_new_order_watm, "field 'trefresh_new_order_watm'", TwinklingRefreshLayout.class);
    target.recyclerview_new_order_watm = Utils.findRequiredViewAsType(source, R.id.recyclerview_new_order_watm, "field 'recyclerview_new_order_watm'", RecyclerView.class);
    target.ll_new_order_watm_data = Utils.findRequiredViewAsType(source, R.id.ll_new_order_watm_data, "field 'll_new_order_watm_data'", LinearLayout.class);
    target.ll_no_data_new_order_watm = Utils.findRequiredViewAsType(source, R.id.ll_no_data_new_order_watm, "field 'll_no_data_new_order_watm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderWatmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call reach the exception above.
    this.target = null;

    target.trefresh_new_order_watm = null;
    target.recyclerview_new_order_watm = null;
    target.ll_new_order_watm_data = null;
    target.ll_no_data_new_order_watm = null;

    super.unbind();
  }
}
