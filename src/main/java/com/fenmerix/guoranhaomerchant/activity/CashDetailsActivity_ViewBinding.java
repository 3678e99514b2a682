/*
 * Binds CashDetailsActivity's views for ButterKnife. The constructor looks up four views under the
 * source view, assigns them to the activity's fields, and routes taps on the confirm row to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses this and clears the fields.
 * The superclass binding is set up first and released last.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

/**
 * 提现详情页面 自动布局
 */
public class CashDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CashDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was attached to.
     */
    private View viewRlCashDetailConfirm;

    @UiThread
    public CashDetailsActivity_ViewBinding(CashDetailsActivity target) {
        // The one-argument form uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashDetailsActivity_ViewBinding(CashDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.rl_cash_detail_confirm, "field 'rl_cash_detail_confirm' and method 'onViewClicked'");
        target.rl_cash_detail_confirm = Utils.castView(view, R.id.rl_cash_detail_confirm, "field 'rl_cash_detail_confirm'", RelativeLayout.class);
        viewRlCashDetailConfirm = view;
        // The debouncing listener filters quick repeated taps, so a double tap does not run
        // onCompleteClick twice and post the finish events twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_cash_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_name, "field 'tv_cash_detail_name'", TextView.class);
        target.tv_cash_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tv_cash_money'", TextView.class);
        target.tv_cash_title_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_title_money, "field 'tv_cash_title_money'", TextView.class);
    }

    @Override
    public void unbind() {
        CashDetailsActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_cash_detail_confirm = null;
        target.tv_cash_detail_name = null;
        target.tv_cash_money = null;
        target.tv_cash_title_money = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the binding.
        viewRlCashDetailConfirm.setOnClickListener(null);
        viewRlCashDetailConfirm = null;

        super.unbind();
    }
}
