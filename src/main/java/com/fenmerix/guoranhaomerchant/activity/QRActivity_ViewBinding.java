/*
 * Binds a description text and two buttons into the QR activity and routes clicks on both buttons
 * to its MyClick method through debouncing listeners. The button views are also kept here, so
 * unbind can detach their listeners, which hold the activity, before the fields are cleared.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class QRActivity_ViewBinding extends BaseActivity_ViewBinding {

    private QRActivity target;

    /**
     * Kept only so unbind can remove the listener; the activity's own field is nulled separately.
     */
    private View watmLoginView;

    private View watmCanelView;


    @UiThread
    public QRActivity_ViewBinding(QRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRActivity_ViewBinding(final QRActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The lookup text names both the field and the method, so an error for a missing view
        // covers both uses.
        View watmLogin = Utils.findRequiredView(source, R.id.watm_login, "field 'watm_login' and method 'MyClick'");
        target.watm_login= Utils.castView(watmLogin, R.id.watm_login, "field 'watm_login'", Button.class);
        watmLoginView=watmLogin;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled.
        watmLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons call the same method and pass the clicked view as the argument.
                target.MyClick(clickedView);
            }
        });

        View watmCanel = Utils.findRequiredView(source, R.id.watm_canel, "field 'watm_canel' and method 'MyClick'");
        target.watm_canel= Utils.castView(watmCanel, R.id.watm_canel, "field 'watm_canel'", Button.class);
        watmCanelView=watmCanel;

        watmCanel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.MyClick(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        QRActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_desc=null;
        target.watm_login=null;
        target.watm_canel=null;

        // Removing the listener drops the anonymous class's reference to the activity.
        watmLoginView.setOnClickListener(null);
        watmLoginView = null;

        watmCanelView.setOnClickListener(null);
        watmCanelView = null;

        super.unbind();

    }
}
