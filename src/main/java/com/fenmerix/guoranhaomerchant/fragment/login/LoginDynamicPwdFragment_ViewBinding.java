/*
 * Attaches a login fragment's views to its fields and sends taps on three views to one
 * onViewClicked handler, which must tell them apart by the view passed in. The constructor looks
 * up each view in source and fails if one is absent. unbind undoes every step, clearing fields and
 * listeners before the parent binding does its own cleanup.
 */
package com.fenmerix.guoranhaomerchant.fragment.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class LoginDynamicPwdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginDynamicPwdFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View tvSmsCodeView;
  private View btDynamicLoginView;
  private View btDynamicApplyServiceView;

  @UiThread
  public LoginDynamicPwdFragment_ViewBinding(final LoginDynamicPwdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_dynamic_phone = Utils.findRequiredViewAsType(source, R.id.et_dynamic_phone, "field 'et_dynamic_phone'", EditText.class);
    // The description string names both the field and the method, so a missing view produces an
    // error that says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tv_sms_code' and method 'onViewClicked'");
    target.tv_sms_code = Utils.castView(view, R.id.tv_sms_code, "field 'tv_sms_code'", TextView.class);
    tvSmsCodeView = view;
    // Taps go through a debouncing listener, so quick repeats are dropped before they reach the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_dymic_sms_code = Utils.findRequiredViewAsType(source, R.id.et_dymic_sms_code, "field 'et_dymic_sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_dynamic_login, "field 'bt_dynamic_login' and method 'onViewClicked'");
    target.bt_dynamic_login = Utils.castView(view, R.id.bt_dynamic_login, "field 'bt_dynamic_login'", Button.class);
    btDynamicLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a handler but no field on the fragment, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.bt_dynamic_apply_service, "method 'onViewClicked'");
    btDynamicApplyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDynamicPwdFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_dynamic_phone = null;
    target.tv_sms_code = null;
    target.et_dymic_sms_code = null;
    target.bt_dynamic_login = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    btDynamicLoginView.setOnClickListener(null);
    btDynamicLoginView = null;
    btDynamicApplyServiceView.setOnClickListener(null);
    btDynamicApplyServiceView = null;

    super.unbind();
  }
}
