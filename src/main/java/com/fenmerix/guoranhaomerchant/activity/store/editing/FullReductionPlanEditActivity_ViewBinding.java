/*
 * Binds the six views FullReductionPlanEditActivity uses to its fields by resource id, after the
 * base class has done its own binding, and clears them again in unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FullReductionPlanEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReductionPlanEditActivity target;

  /**
   * Binds against the activity's decor view, so the content layout must already be set.
   */
  @UiThread
  public FullReductionPlanEditActivity_ViewBinding(FullReductionPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullReductionPlanEditActivity_ViewBinding(FullReductionPlanEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has a different type.
    target.et_benefit_title = Utils.findRequiredViewAsType(source, R.id.et_benefit_title, "field 'et_benefit_title'", EditText.class);
    target.et_down_price = Utils.findRequiredViewAsType(source, R.id.et_down_price, "field 'et_down_price'", EditText.class);
    target.etBenefit = Utils.findRequiredViewAsType(source, R.id.et_benefit, "field 'etBenefit'", EditText.class);
    target.sv_is_enable = Utils.findRequiredViewAsType(source, R.id.sv_is_enable, "field 'sv_is_enable'", SwitchView.class);
    target.delete_case = Utils.findRequiredViewAsType(source, R.id.delete_case, "field 'delete_case'", LinearLayout.class);
    target.save_case = Utils.findRequiredViewAsType(source, R.id.save_case, "field 'save_case'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullReductionPlanEditActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the base class unbinds, which is the reverse of the binding
    // order.
    target.et_benefit_title = null;
    target.et_down_price = null;
    target.etBenefit = null;
    target.sv_is_enable = null;
    target.delete_case = null;
    target.save_case = null;

    super.unbind();
  }
}
