/*
 * Connects an InputCashPwdActivity to its layout by storing the password entry view and the
 * on-screen keyboard on the activity. There are no listeners to remove, so unbind only nulls the
 * two fields before the base unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.password.Keyboard;
import com.fenmerix.guoranhaomerchant.customview.password.PayEditText;

public class InputCashPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputCashPwdActivity target;

  @UiThread
  public InputCashPwdActivity_ViewBinding(InputCashPwdActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCashPwdActivity_ViewBinding(InputCashPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // The ids differ from the field names, so renaming either the field or the id means updating
    // this lookup.
    target.payEditText = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.Keyboard_pay, "field 'keyboard'", Keyboard.class);
  }

  @Override
  public void unbind() {
    InputCashPwdActivity target = this.target;
    // Only the first unbind passes; target is cleared straight after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;

    super.unbind();
  }
}
