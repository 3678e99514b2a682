/*
 * Connects a CashAccountActivity to its layout. The constructor looks up the swipe-menu list, the
 * add-account row and the empty-data row in the given view tree and stores them on the activity.
 * It also routes the add row's clicks to the activity's onViewClicked. unbind clears the same
 * fields, detaches the listener and then lets the base binding release its own views.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class CashAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashAccountActivity target;

  /**
   * Holds the add row only so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View viewLlAddCashAccount;

  @UiThread
  public CashAccountActivity_ViewBinding(CashAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashAccountActivity_ViewBinding(final CashAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerview_cash_account = Utils.findRequiredViewAsType(source, R.id.recyclerview_cash_account, "field 'recyclerview_cash_account'", SwipeMenuRecyclerView.class);
    // Throws if the id is absent from the layout, naming both the field and the handler in the
    // message so a renamed id is easy to trace.
    view = Utils.findRequiredView(source, R.id.ll_add_cash_account, "field 'll_add_cash_account' and method 'onViewClicked'");
    target.ll_add_cash_account = Utils.castView(view, R.id.ll_add_cash_account, "field 'll_add_cash_account'", LinearLayout.class);
    viewLlAddCashAccount = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_no_data_cash_account = Utils.findRequiredViewAsType(source, R.id.ll_no_data_cash_account, "field 'll_no_data_cash_account'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashAccountActivity target = this.target;
    // A second unbind fails here, before any view is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_cash_account = null;
    target.ll_add_cash_account = null;
    target.ll_no_data_cash_account = null;

    viewLlAddCashAccount.setOnClickListener(null);
    viewLlAddCashAccount = null;

    super.unbind();
  }
}
