/*
 * Binds CashHistoryActivity's four views by id from the source view, or from the decor view, into
 * the activity's fields, with no click handlers. unbind clears the fields and then releases the
 * superclass binding.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class CashHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashHistoryActivity target;

  @UiThread
  public CashHistoryActivity_ViewBinding(CashHistoryActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashHistoryActivity_ViewBinding(CashHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the expected type.
    target.trefresh_cash_history = Utils.findRequiredViewAsType(source, R.id.trefresh_cash_history, "field 'trefresh_cash_history'", TwinklingRefreshLayout.class);
    target.ll_cash_history = Utils.findRequiredViewAsType(source, R.id.ll_cash_history, "field 'll_cash_history'", LinearLayout.class);
    target.recyclerview_cash_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_cash_history, "field 'recyclerview_cash_history'", RecyclerView.class);
    target.ll_no_data_cash_history = Utils.findRequiredViewAsType(source, R.id.ll_no_data_cash_history, "field 'll_no_data_cash_history'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashHistoryActivity target = this.target;
    // A second call to unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh_cash_history = null;
    target.ll_cash_history = null;
    target.recyclerview_cash_history = null;
    target.ll_no_data_cash_history = null;

    super.unbind();
  }
}
