/*
 * Binds the PIN field, the keypad and the tip text of a SetCashPwdActivity to its fields, and
 * clears them on unbind. Base activity views are bound first. A second unbind throws.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;

public class SetCashPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetCashPwdActivity target;

  @UiThread
  public SetCashPwdActivity_ViewBinding(SetCashPwdActivity target) {
    // The decor view is the lookup root, so all three ids must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCashPwdActivity_ViewBinding(SetCashPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Field and view id names differ here; the id R.id.PayEditText_pay fills the field
    // payEditText.
    target.payEditText = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.Keyboard_pay, "field 'keyboard'", Keyboard.class);
    target.tv_cash_tip = Utils.findRequiredViewAsType(source, R.id.tv_cash_tip, "field 'tv_cash_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SetCashPwdActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views before the base binding clears the parent's.
    target.payEditText = null;
    target.keyboard = null;
    target.tv_cash_tip = null;

    super.unbind();
  }
}
