/*
 * Binds four views of a ProfitMoneyHistoryActivity to its fields by resource id: the refresh
 * layout, the list container, the RecyclerView and the empty placeholder. Construction and unbind
 * each chain to the base activity binding. Unbind is single-use.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class ProfitMoneyHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfitMoneyHistoryActivity target;

  @UiThread
  public ProfitMoneyHistoryActivity_ViewBinding(ProfitMoneyHistoryActivity target) {
    // Uses the decor view as the root, so each id must be present in the activity's layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitMoneyHistoryActivity_ViewBinding(ProfitMoneyHistoryActivity target, View source) {
    // Binding the parent's views first keeps the same order BaseActivity expects.
    super(target, source);

    this.target = target;

    // Each lookup fails right away, naming the field, if the id is absent or the view has another
    // type.
    target.trefresh_profit_money_history = Utils.findRequiredViewAsType(source, R.id.trefresh_profit_money_history, "field 'trefresh_profit_money_history'", TwinklingRefreshLayout.class);
    target.ll_profit_money_history = Utils.findRequiredViewAsType(source, R.id.ll_profit_money_history, "field 'll_profit_money_history'", LinearLayout.class);
    target.recyclerview_profit_money_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_profit_money_history, "field 'recyclerview_profit_money_history'", RecyclerView.class);
    target.ll_no_data_profit_money_history = Utils.findRequiredViewAsType(source, R.id.ll_no_data_profit_money_history, "field 'll_no_data_profit_money_history'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitMoneyHistoryActivity target = this.target;
    // Calling unbind twice throws rather than clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before super.unbind, so this class's references drop before the base
    // class releases its own.
    target.trefresh_profit_money_history = null;
    target.ll_profit_money_history = null;
    target.recyclerview_profit_money_history = null;
    target.ll_no_data_profit_money_history = null;

    super.unbind();
  }
}
