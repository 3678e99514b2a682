/*
 * Connects each field of FullReductionPlanAdapter.PlanViewHolder to its view in the item layout,
 * and releases those references on unbind. The constructor looks up eight views under source, each
 * by its resource id and each required to exist with the field's type. unbind clears the target
 * first and then nulls every field. Because of that order, a second call to unbind throws.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;

public class FullReductionPlanAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private FullReductionPlanAdapter.PlanViewHolder target;

  @UiThread
  public FullReductionPlanAdapter$PlanViewHolder_ViewBinding(
      FullReductionPlanAdapter.PlanViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source's view tree by id. The quoted description is used only in the
    // error raised when the view is missing or is not of the requested class.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.switchChose = Utils.findRequiredViewAsType(source, R.id.switch_chose, "field 'switchChose'", SwitchView.class);
    target.tvPlanDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc1, "field 'tvPlanDesc1'", TextView.class);
    target.tvPlanDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc2, "field 'tvPlanDesc2'", TextView.class);
    target.btnPlanEdit = Utils.findRequiredViewAsType(source, R.id.btn_plan_edit, "field 'btnPlanEdit'", Button.class);
    target.btnPlanUse = Utils.findRequiredViewAsType(source, R.id.btn_plan_use, "field 'btnPlanUse'", Button.class);
    target.llPlanEdit = Utils.findRequiredViewAsType(source, R.id.ll_plan_edit, "field 'llPlanEdit'", LinearLayout.class);
    target.llPlanUse = Utils.findRequiredViewAsType(source, R.id.ll_plan_use, "field 'llPlanUse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are touched, so a second unbind finds null
    // and throws IllegalStateException instead of doing nothing.
    FullReductionPlanAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references. Any read of them after this
    // returns null.
    target.tvPlanName = null;
    target.switchChose = null;
    target.tvPlanDesc1 = null;
    target.tvPlanDesc2 = null;
    target.btnPlanEdit = null;
    target.btnPlanUse = null;
    target.llPlanEdit = null;
    target.llPlanUse = null;
  }
}
