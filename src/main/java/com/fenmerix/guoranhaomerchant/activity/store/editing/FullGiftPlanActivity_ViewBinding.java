/*
 * Connects FullGiftPlanActivity to its layout. The enable switch and the add-plan text are stored
 * in the activity, and both send their clicks to onViewClicked(View); the plan RecyclerView and
 * the TwinklingRefreshLayout are only stored. Unbind reverses this: it clears the four fields and
 * both listeners, and throws if it is called twice.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * Binds FullGiftPlanActivity's list, its new-customer switch and its add button.
 */
public class FullGiftPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullGiftPlanActivity target;

  private View viewSvIsEnable;
  private View viewTvAddPlan;

  @UiThread
  public FullGiftPlanActivity_ViewBinding(FullGiftPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiftPlanActivity_ViewBinding(final FullGiftPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The switch reports only plain clicks here, through the same handler as the add button, so
    // the activity tells the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.sv_is_enable, "field 'svIsnable' and method 'onViewClicked'");
    target.svIsnable = Utils.castView(view, R.id.sv_is_enable, "field 'svIsnable'", SwitchView.class);
    viewSvIsEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'onViewClicked'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    viewTvAddPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the required lookup and the type check in one call; these two
    // views have no click handler, so no extra reference is kept for unbind.
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullGiftPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlan = null;
    target.trefresh = null;
    target.tvAddPlan = null;
    target.svIsnable = null;

    // Only the two clickable views carry listeners that need removing.
    viewSvIsEnable.setOnClickListener(null);
    viewSvIsEnable = null;
    viewTvAddPlan.setOnClickListener(null);
    viewTvAddPlan = null;

    super.unbind();
  }
}
