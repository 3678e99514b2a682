/*
 * Binds FullGiftChooseActivity's views by id and wires the add button's click to onViewClicked,
 * then clears all of it in unbind. Every lookup is required, so a layout missing one of these ids
 * fails as soon as the binding is made.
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

public class FullGiftChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullGiftChooseActivity target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View viewTvAdd;

  @UiThread
  public FullGiftChooseActivity_ViewBinding(FullGiftChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiftChooseActivity_ViewBinding(final FullGiftChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    // The add button is looked up once and used both as the tv_add field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FullGiftChooseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.rvPlan = null;
    target.trefresh = null;
    target.tv_add = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    super.unbind();
  }
}
