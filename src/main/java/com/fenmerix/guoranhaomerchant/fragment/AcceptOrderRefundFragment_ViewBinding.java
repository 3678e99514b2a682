/*
 * Connects AcceptOrderRefundFragment to its layout: the constructor looks up four views by id in
 * the given root and stores them in the fragment's fields, and unbind clears them again. Each
 * lookup throws if the id is missing or the view has another type, so the layout must contain all
 * four.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

/**
 * 退款
 */

public class AcceptOrderRefundFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AcceptOrderRefundFragment target;

    @UiThread
    public AcceptOrderRefundFragment_ViewBinding(AcceptOrderRefundFragment target, View source) {
        super(target, source);
        this.target = target;

        target.trefresh_accept_refund_order = Utils.findRequiredViewAsType(source, R.id.trefresh_accept_refund_order, "field 'trefresh_accept_refund_order'", TwinklingRefreshLayout.class);
        target.ll_accept_refund_order_data = Utils.findRequiredViewAsType(source, R.id.ll_accept_refund_order_data, "field 'll_accept_refund_order_data'", LinearLayout.class);
        target.recyclerview_accept_refund_order = Utils.findRequiredViewAsType(source, R.id.recyclerview_accept_refund_order, "field 'recyclerview_accept_refund_order'", RecyclerView.class);
        target.ll_no_data_accept_refund_orderk = Utils.findRequiredViewAsType(source, R.id.ll_no_data_accept_refund_orderk, "field 'll_no_data_accept_refund_orderk'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AcceptOrderRefundFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.trefresh_accept_refund_order = null;
        target.ll_accept_refund_order_data = null;
        target.recyclerview_accept_refund_order = null;
        target.ll_no_data_accept_refund_orderk = null;

        // The parent binding is released last, after this class's own fields are cleared.
        super.unbind();
    }
}
