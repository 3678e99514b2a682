/*
 * Connects LoginDynamicPwdFragment to its layout. The constructor stores four views by id in the
 * fragment's fields and attaches click listeners to three views, each forwarding to onViewClicked;
 * the apply button gets a listener but no field in the fragment. The *_view fields keep the
 * clicked views so unbind can detach their listeners after nulling the fragment's fields.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class LoginDynamicPwdFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LoginDynamicPwdFragment target;

    /**
     * These three references are kept only so unbind can remove the listeners; the fragment's own
     * fields are nulled separately.
     */
    private View tv_sms_code_view;
    private View bt_dynamic_login_view;
    private View bt_dynamic_apply_service_view;

    @UiThread
    public LoginDynamicPwdFragment_ViewBinding(final LoginDynamicPwdFragment target, View source) {
        super(target, source);
        this.target = target;

        target.et_dynamic_phone = Utils.findRequiredViewAsType(source, R.id.et_dynamic_phone, "field 'et_dynamic_phone'", EditText.class);
        // Looked up once as a plain View, so the same object can be cast for the field and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tv_sms_code' and method 'onViewClicked'");
        target.tv_sms_code = Utils.castView(view, R.id.tv_sms_code, "field 'tv_sms_code'", TextView.class);
        tv_sms_code_view = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one double
        // tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_dymic_sms_code = Utils.findRequiredViewAsType(source, R.id.et_dymic_sms_code, "field 'et_dymic_sms_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_dynamic_login, "field 'bt_dynamic_login' and method 'onViewClicked'");
        target.bt_dynamic_login = Utils.castView(view, R.id.bt_dynamic_login, "field 'bt_dynamic_login'", Button.class);
        bt_dynamic_login_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This button has no field in the fragment, so only its listener is attached.
        view = Utils.findRequiredView(source, R.id.bt_dynamic_apply_service, "method 'onViewClicked'");
        bt_dynamic_apply_service_view = view;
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
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_dynamic_phone = null;
        target.tv_sms_code = null;
        target.et_dymic_sms_code = null;
        target.bt_dynamic_login = null;

        // Removing the listeners keeps the views from calling back into the unbound fragment.
        tv_sms_code_view.setOnClickListener(null);
        tv_sms_code_view = null;
        bt_dynamic_login_view.setOnClickListener(null);
        bt_dynamic_login_view = null;
        bt_dynamic_apply_service_view.setOnClickListener(null);
        bt_dynamic_apply_service_view = null;

        super.unbind();
    }
}
