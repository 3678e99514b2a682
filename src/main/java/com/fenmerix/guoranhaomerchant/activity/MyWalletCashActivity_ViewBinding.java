/*
 * Connects MyWalletCashActivity's fields and click handling to its layout. The constructor looks
 * up each required view by id, stores it in the matching activity field and attaches debouncing
 * click listeners that all call onViewClicked, which switches on the view id. References to the
 * clickable views are kept so that unbind can detach their listeners and clear every field. unbind
 * can run only once per binding.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class MyWalletCashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWalletCashActivity target;

  private View tvMyCashAllGetView;

  private View llMyCashTypeView;

  private View rlMyCashGetOutMoneyView;

  @UiThread
  public MyWalletCashActivity_ViewBinding(MyWalletCashActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletCashActivity_ViewBinding(final MyWalletCashActivity target, View source) {
    // The superclass binding runs first, with the same target and root view.
    super(target, source);

    this.target = target;

    View view;
    target.iv_my_cash_type = Utils.findRequiredViewAsType(source, R.id.iv_my_cash_type, "field 'iv_my_cash_type'", ImageView.class);
    target.tv_my_cash_type = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_type, "field 'tv_my_cash_type'", TextView.class);
    target.et_my_cash_get_money = Utils.findRequiredViewAsType(source, R.id.et_my_cash_get_money, "field 'et_my_cash_get_money'", EditText.class);
    target.tv_my_cash_enable_money = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_enable_money, "field 'tv_my_cash_enable_money'", TextView.class);
    // This view is both a bound field and a click target, so it is fetched once and then cast, and
    // the same reference is kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_my_cash_all_get, "field 'tv_my_cash_all_get' and method 'onViewClicked'");
    target.tv_my_cash_all_get = Utils.castView(view, R.id.tv_my_cash_all_get, "field 'tv_my_cash_all_get'", TextView.class);
    tvMyCashAllGetView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_cash_type, "method 'onViewClicked'");
    llMyCashTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_cash_get_out_money, "method 'onViewClicked'");
    rlMyCashGetOutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletCashActivity target = this.target;
    // A second unbind fails at once because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_cash_type = null;
    target.tv_my_cash_type = null;
    target.et_my_cash_get_money = null;
    target.tv_my_cash_enable_money = null;
    target.tv_my_cash_all_get = null;

    // Listeners are detached so the views no longer reach the activity through the click handlers.
    tvMyCashAllGetView.setOnClickListener(null);
    tvMyCashAllGetView = null;
    llMyCashTypeView.setOnClickListener(null);
    llMyCashTypeView = null;
    rlMyCashGetOutMoneyView.setOnClickListener(null);
    rlMyCashGetOutMoneyView = null;

    super.unbind();
  }
}
