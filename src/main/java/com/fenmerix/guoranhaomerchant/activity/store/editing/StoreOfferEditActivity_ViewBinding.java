/*
 * Binds StoreOfferEditActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the four benefit icons to MyClickIv through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. The icon views are kept in this
 * object so unbind can detach their listeners. unbind clears every bound field and can run only
 * once.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * Holds the activity until unbind. A null target marks the bindings as already cleared.
 */
public class StoreOfferEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StoreOfferEditActivity target;

    private View viewIvBenefit;
    private View viewIvDiscount;
    private View viewIvCoin;
    private View viewIvCoupon;

    @UiThread
    public StoreOfferEditActivity_ViewBinding(StoreOfferEditActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreOfferEditActivity_ViewBinding(final StoreOfferEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each icon is looked up once and used both as a field and as a click source.
        // findRequiredView fails with the given description if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_benefit, "field 'ivBenefit' and method 'MyClickIv'");
        target.ivBenefit = Utils.castView(view, R.id.iv_benefit, "field 'ivBenefit'", ImageView.class);
        viewIvBenefit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyClickIv(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_discount, "field 'ivDiscount' and method 'MyClickIv'");
        target.ivDiscount = Utils.castView(view, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
        viewIvDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyClickIv(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'MyClickIv'");
        target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
        viewIvCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyClickIv(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'MyClickIv'");
        target.ivCoupon = Utils.castView(view, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        viewIvCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyClickIv(p0);
            }
        });
        // The remaining views only need field binding; they get no listeners from here.
        target.et_up_price = Utils.findRequiredViewAsType(source, R.id.et_up_price, "field 'et_up_price'", EditText.class);
        target.sv_is_enable = Utils.findRequiredViewAsType(source, R.id.sv_is_enable, "field 'sv_is_enable'", SwitchView.class);
        target.et_down_price = Utils.findRequiredViewAsType(source, R.id.et_down_price, "field 'et_down_price'", EditText.class);
        target.et_benefit_title = Utils.findRequiredViewAsType(source, R.id.et_benefit_title, "field 'et_benefit_title'", EditText.class);
        target.etBenefit = Utils.findRequiredViewAsType(source, R.id.et_benefit, "field 'etBenefit'", EditText.class);
        target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
        target.etCoin = Utils.findRequiredViewAsType(source, R.id.et_coin, "field 'etCoin'", EditText.class);
        target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
        target.delete_case = Utils.findRequiredViewAsType(source, R.id.delete_case, "field 'delete_case'", LinearLayout.class);
        target.save_case = Utils.findRequiredViewAsType(source, R.id.save_case, "field 'save_case'", LinearLayout.class);
    }

    /**
     * Must be called at most once: a second call throws IllegalStateException. Fields are nulled
     * before listeners are detached, and super.unbind runs last.
     */
    @Override
    public void unbind() {
        StoreOfferEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBenefit = null;
        target.ivDiscount = null;
        target.ivCoin = null;
        target.ivCoupon = null;
        target.et_up_price = null;
        target.sv_is_enable = null;
        target.et_down_price = null;
        target.et_benefit_title = null;
        target.etBenefit = null;
        target.etDiscount = null;
        target.etCoin = null;
        target.etCoupon = null;
        target.delete_case = null;
        target.save_case = null;

        // Removing the listeners drops their references to the activity held by the views.
        viewIvBenefit.setOnClickListener(null);
        viewIvBenefit = null;
        viewIvDiscount.setOnClickListener(null);
        viewIvDiscount = null;
        viewIvCoin.setOnClickListener(null);
        viewIvCoin = null;
        viewIvCoupon.setOnClickListener(null);
        viewIvCoupon = null;

        super.unbind();
    }
}
