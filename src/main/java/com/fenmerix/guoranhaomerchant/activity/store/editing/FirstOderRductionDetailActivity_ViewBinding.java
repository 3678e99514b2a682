/*
 * Links the edit form's views to FirstOderRductionDetailActivity's fields and sends clicks on the
 * save row to onViewClicked, passing the clicked view so the activity can switch on its id. The
 * one-argument constructor uses the window's decor view as the root, and each required lookup
 * fails while binding if the id is missing or has the wrong type. unbind may run once: it clears
 * the fields, removes the listener, then calls the base unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FirstOderRductionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FirstOderRductionDetailActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewLlSaveReduction;

  @UiThread
  public FirstOderRductionDetailActivity_ViewBinding(FirstOderRductionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstOderRductionDetailActivity_ViewBinding(final FirstOderRductionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etReductionTitle = Utils.findRequiredViewAsType(source, R.id.et_reduction_title, "field 'etReductionTitle'", EditText.class);
    target.etReductionPrice = Utils.findRequiredViewAsType(source, R.id.et_reduction_price, "field 'etReductionPrice'", EditText.class);
    target.switchChoseReduction = Utils.findRequiredViewAsType(source, R.id.switch_chose_reduction, "field 'switchChoseReduction'", SwitchView.class);
    // One lookup serves both the LinearLayout field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_save_reduction, "field 'llSaveReduction' and method 'onViewClicked'");
    target.llSaveReduction = Utils.castView(view, R.id.ll_save_reduction, "field 'llSaveReduction'", LinearLayout.class);
    viewLlSaveReduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the save row itself, matching the R.id.ll_save_reduction case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOderRductionDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReductionTitle = null;
    target.etReductionPrice = null;
    target.switchChoseReduction = null;
    target.llSaveReduction = null;

    viewLlSaveReduction.setOnClickListener(null);
    viewLlSaveReduction = null;

    super.unbind();
  }
}
