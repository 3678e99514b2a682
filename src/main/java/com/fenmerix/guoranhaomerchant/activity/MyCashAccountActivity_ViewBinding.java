/*
 * Butter Knife binding that finds the list container, recycler view and empty-state container by
 * id and assigns them into the activity's fields. unbind nulls those fields again and then clears
 * the parent bindings.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class MyCashAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCashAccountActivity target;

  @UiThread
  public MyCashAccountActivity_ViewBinding(MyCashAccountActivity target) {
    // The single-argument form searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCashAccountActivity_ViewBinding(MyCashAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its view is missing from the layout or has another type, and the
    // quoted field name is used in that error.
    target.ll_my_cash_account_list = Utils.findRequiredViewAsType(source, R.id.ll_my_cash_account_list, "field 'll_my_cash_account_list'", LinearLayout.class);
    target.recyclerview_my_cash_account = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_cash_account, "field 'recyclerview_my_cash_account'", RecyclerView.class);
    target.ll_my_cash_account_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_cash_account_no_data, "field 'll_my_cash_account_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCashAccountActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_my_cash_account_list = null;
    target.recyclerview_my_cash_account = null;
    target.ll_my_cash_account_no_data = null;

    super.unbind();
  }
}
