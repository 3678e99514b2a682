/*
 * Connects a MyCashAccountActivity to its layout by finding the list container, the RecyclerView
 * and the empty-data row and storing them on the activity. No clicks are bound, so unbind just
 * nulls those three fields and then hands off to the base binding.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class MyCashAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCashAccountActivity target;

  @UiThread
  public MyCashAccountActivity_ViewBinding(MyCashAccountActivity target) {
    // Uses the window's decor view as the root, which requires the content to be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCashAccountActivity_ViewBinding(MyCashAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time if the id is absent or has the wrong type, with the field
    // name in the message.
    target.ll_my_cash_account_list = Utils.findRequiredViewAsType(source, R.id.ll_my_cash_account_list, "field 'll_my_cash_account_list'", LinearLayout.class);
    target.recyclerview_my_cash_account = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_cash_account, "field 'recyclerview_my_cash_account'", RecyclerView.class);
    target.ll_my_cash_account_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_cash_account_no_data, "field 'll_my_cash_account_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCashAccountActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_my_cash_account_list = null;
    target.recyclerview_my_cash_account = null;
    target.ll_my_cash_account_no_data = null;

    // Called after this class clears its own fields, so the base binding releases its views last.
    super.unbind();
  }
}
