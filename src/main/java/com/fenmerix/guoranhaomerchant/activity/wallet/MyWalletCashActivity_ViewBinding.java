/*
 * Connects a MyWalletCashActivity to its layout. The constructor stores six views on the activity:
 * the account type icon and label, the amount input, the description, the available amount and the
 * withdraw-all text. It sends clicks on three views to the single onViewClicked, which tells them
 * apart by id. unbind nulls the six fields, detaches all three listeners and then calls the base
 * unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class MyWalletCashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWalletCashActivity target;

  /**
   * These three references exist only so unbind can detach each click listener; two of the three
   * views have no field on the activity.
   */
  private View viewTvMyCashAllGet;
  private View viewLlMyCashType;
  private View viewRlMyCashGetOutMoney;

  @UiThread
  public MyWalletCashActivity_ViewBinding(MyWalletCashActivity target) {
    // Binds against the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletCashActivity_ViewBinding(final MyWalletCashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_my_cash_type = Utils.findRequiredViewAsType(source, R.id.iv_my_cash_type, "field 'iv_my_cash_type'", ImageView.class);
    target.tv_my_cash_type = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_type, "field 'tv_my_cash_type'", TextView.class);
    target.et_my_cash_get_money = Utils.findRequiredViewAsType(source, R.id.et_my_cash_get_money, "field 'et_my_cash_get_money'", EditText.class);
    target.tv_use_desc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tv_use_desc'", TextView.class);
    target.tv_my_cash_enable_money = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_enable_money, "field 'tv_my_cash_enable_money'", TextView.class);
    // This lookup serves both the withdraw-all field and its click handler, and it throws with
    // both names if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_my_cash_all_get, "field 'tv_my_cash_all_get' and method 'onViewClicked'");
    target.tv_my_cash_all_get = Utils.castView(view, R.id.tv_my_cash_all_get, "field 'tv_my_cash_all_get'", TextView.class);
    viewTvMyCashAllGet = view;
    // All three listeners call the same handler, so onViewClicked must switch on the view id to
    // tell the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Used only for clicks; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ll_my_cash_type, "method 'onViewClicked'");
    viewLlMyCashType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click-only; each listener is debounced, so a fast double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.rl_my_cash_get_out_money, "method 'onViewClicked'");
    viewRlMyCashGetOutMoney = view;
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
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_cash_type = null;
    target.tv_my_cash_type = null;
    target.et_my_cash_get_money = null;
    target.tv_use_desc = null;
    target.tv_my_cash_enable_money = null;
    target.tv_my_cash_all_get = null;

    // Listeners are cleared on the kept references, since the activity fields were already nulled
    // above.
    viewTvMyCashAllGet.setOnClickListener(null);
    viewTvMyCashAllGet = null;
    viewLlMyCashType.setOnClickListener(null);
    viewLlMyCashType = null;
    viewRlMyCashGetOutMoney.setOnClickListener(null);
    viewRlMyCashGetOutMoney = null;

    super.unbind();
  }
}
