/*
 * Connects a CashDetailsActivity to its layout. The constructor finds the confirm row and three
 * text views, stores them on the activity, and sends confirm-row clicks to onViewClicked. unbind
 * nulls every field, removes the listener from the kept confirm view and then defers to the base
 * binding. A binding can be unbound only once.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class CashDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashDetailsActivity target;

  /**
   * Kept apart from the activity's field so the listener can be removed even after that field is
   * cleared.
   */
  private View viewRlCashDetailConfirm;

  @UiThread
  public CashDetailsActivity_ViewBinding(CashDetailsActivity target) {
    // Uses the decor view as the lookup root, which needs the activity's content to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDetailsActivity_ViewBinding(final CashDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; a missing id throws with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.rl_cash_detail_confirm, "field 'rl_cash_detail_confirm' and method 'onViewClicked'");
    target.rl_cash_detail_confirm = Utils.castView(view, R.id.rl_cash_detail_confirm, "field 'rl_cash_detail_confirm'", RelativeLayout.class);
    viewRlCashDetailConfirm = view;
    // Debounced, so repeated taps on confirm before the listener re-enables call onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if the id is missing or the view is not a TextView, so a layout
    // mismatch fails at bind time.
    target.tv_cash_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_name, "field 'tv_cash_detail_name'", TextView.class);
    target.tv_cash_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tv_cash_money'", TextView.class);
    target.tv_cash_title_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_title_money, "field 'tv_cash_title_money'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailsActivity target = this.target;
    // Guards against double unbinding; target is cleared first so a later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_cash_detail_confirm = null;
    target.tv_cash_detail_name = null;
    target.tv_cash_money = null;
    target.tv_cash_title_money = null;

    viewRlCashDetailConfirm.setOnClickListener(null);
    viewRlCashDetailConfirm = null;

    super.unbind();
  }
}
