/*
 * Binds FullReductionPlanActivity's three views from a source view and sends taps on the add-plan
 * text to onViewClicked. The one-argument constructor binds against the window's decor view.
 * unbind clears the fields and the click listener once; a second call throws.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FullReductionPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReductionPlanActivity target;

  private View viewTvAddPlan;

  @UiThread
  public FullReductionPlanActivity_ViewBinding(FullReductionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullReductionPlanActivity_ViewBinding(final FullReductionPlanActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if R.id.tv_add_plan is missing. The message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'onViewClicked'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    viewTvAddPlan = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullReductionPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the exception above.
    this.target = null;

    target.tvAddPlan = null;
    target.rvPlan = null;
    target.trefresh = null;

    // Removing the listener drops the anonymous class's hold on the activity after unbinding.
    viewTvAddPlan.setOnClickListener(null);
    viewTvAddPlan = null;

    super.unbind();
  }
}
