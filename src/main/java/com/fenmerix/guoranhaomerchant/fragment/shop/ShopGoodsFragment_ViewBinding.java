/*
 * Connects ShopGoodsFragment to its layout by assigning eight views by id. Two more buttons are
 * assigned as well, and each gets a click handler that forwards the clicked view to
 * target.DoClick. Unbinding nulls every field, removes both click listeners, and then lets the
 * base class release its own bindings. Unbinding may run only once; a second call throws.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class ShopGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ShopGoodsFragment target;

    /**
     * The clicked views are kept so unbind can remove the listeners from the same views they were
     * set on.
     */
    private View btnGoodAddView;
    private View btnGoodDeleteInfoView;

    @UiThread
    public ShopGoodsFragment_ViewBinding(final ShopGoodsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.ll_no_data_business = Utils.findRequiredViewAsType(source, R.id.ll_no_data_business, "field 'll_no_data_business'", LinearLayout.class);
        target.tv_first_no_data = Utils.findRequiredViewAsType(source, R.id.tv_first_no_data, "field 'tv_first_no_data'", TextView.class);
        target.trefresh_good_list = Utils.findRequiredViewAsType(source, R.id.trefresh_good_list, "field 'trefresh_good_list'", TwinklingRefreshLayout.class);
        target.tv_second_no_data = Utils.findRequiredViewAsType(source, R.id.tv_second_no_data, "field 'tv_second_no_data'", TextView.class);
        target.recyclerview_head = Utils.findRequiredViewAsType(source, R.id.recyclerview_head, "field 'recyclerview_head'", RecyclerView.class);
        target.rv_good_list_view = Utils.findRequiredViewAsType(source, R.id.rv_good_list_view, "field 'rv_good_list_view'", RecyclerView.class);
        target.recyclerview_left = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerview_left'", RecyclerView.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);

        // findRequiredView throws if the button is missing, and its message names both the field
        // and the method that depend on it.
        View view = Utils.findRequiredView(source, R.id.btn_good_add, "field 'btnGoodAdd' and method 'DoClick'");
        target.btnGoodAdd = Utils.castView(view, R.id.btn_good_add, "field 'btnGoodAdd'", Button.class);
        btnGoodAddView = view;
        // The debouncing listener guards against rapid repeated clicks; DoClick receives the
        // clicked view, so it can tell the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.DoClick(clickedView);
            }
        });

        // The delete button follows the same pattern, so both buttons share DoClick.
        view = Utils.findRequiredView(source, R.id.btn_good_delete_info, "field 'btn_good_delete_info' and method 'DoClick'");
        target.btn_good_delete_info = Utils.castView(view, R.id.btn_good_delete_info, "field 'btn_good_delete_info'", Button.class);
        btnGoodDeleteInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.DoClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopGoodsFragment target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_no_data_business = null;
        target.tv_first_no_data = null;
        target.trefresh_good_list = null;
        target.tv_second_no_data = null;
        target.recyclerview_head = null;
        target.rv_good_list_view = null;
        target.recyclerview_left = null;
        target.ll_btn = null;
        target.btnGoodAdd = null;
        target.btn_good_delete_info = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to
        // target.
        btnGoodAddView.setOnClickListener(null);
        btnGoodAddView = null;
        btnGoodDeleteInfoView.setOnClickListener(null);
        btnGoodDeleteInfoView = null;

        super.unbind();
    }
}
