/*
 * Connects SetCashPwdActivity's three view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches from the window's decor view. Each lookup is
 * required, so a missing view or a view of the wrong type fails at bind time.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;

public class SetCashPwdActivity_ViewBinding implements Unbinder {
  private SetCashPwdActivity target;

  @UiThread
  public SetCashPwdActivity_ViewBinding(SetCashPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCashPwdActivity_ViewBinding(SetCashPwdActivity target, View source) {
    this.target = target;

    target.payEditText = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.Keyboard_pay, "field 'keyboard'", Keyboard.class);
    target.tv_cash_tip = Utils.findRequiredViewAsType(source, R.id.tv_cash_tip, "field 'tv_cash_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCashPwdActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are nulled.
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;
    target.tv_cash_tip = null;
  }
}
