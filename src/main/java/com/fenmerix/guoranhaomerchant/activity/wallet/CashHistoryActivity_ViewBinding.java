/*
 * Connects a CashHistoryActivity to its layout by finding the refresh layout, the list container,
 * the RecyclerView and the empty-data row and storing them on the activity. There are no click
 * handlers, so unbind only nulls the four fields and then calls the base unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class CashHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashHistoryActivity target;

  @UiThread
  public CashHistoryActivity_ViewBinding(CashHistoryActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashHistoryActivity_ViewBinding(CashHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws on a missing id or a wrong view type, naming the field in the error.
    target.trefresh_cash_history = Utils.findRequiredViewAsType(source, R.id.trefresh_cash_history, "field 'trefresh_cash_history'", TwinklingRefreshLayout.class);
    target.ll_cash_history = Utils.findRequiredViewAsType(source, R.id.ll_cash_history, "field 'll_cash_history'", LinearLayout.class);
    target.recyclerview_cash_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_cash_history, "field 'recyclerview_cash_history'", RecyclerView.class);
    target.ll_no_data_cash_history = Utils.findRequiredViewAsType(source, R.id.ll_no_data_cash_history, "field 'll_no_data_cash_history'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashHistoryActivity target = this.target;
    // Only the first unbind succeeds; target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_cash_history = null;
    target.ll_cash_history = null;
    target.recyclerview_cash_history = null;
    target.ll_no_data_cash_history = null;

    // Runs last so the base binding releases its views after this class's own fields are cleared.
    super.unbind();
  }
}
