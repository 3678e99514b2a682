/*
 * Fills the six view fields of a gift-plan row holder from the row's view ids, and sets them back
 * to null on unbind. The fields cover the plan name, the on/off switch, two description lines, the
 * edit button and its surrounding layout. A second unbind throws because target is already null.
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

public class FullGiftPlanAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls it, which marks the bindings as cleared.
   */
  private FullGiftPlanAdapter.PlanViewHolder target;

  @UiThread
  public FullGiftPlanAdapter$PlanViewHolder_ViewBinding(FullGiftPlanAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and names the
    // field in the message. All six ids must exist in the row layout.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.switchChose = Utils.findRequiredViewAsType(source, R.id.switch_chose, "field 'switchChose'", SwitchView.class);
    target.tvPlanDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc1, "field 'tvPlanDesc1'", TextView.class);
    target.tvPlanDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc2, "field 'tvPlanDesc2'", TextView.class);
    target.btnPlanEdit = Utils.findRequiredViewAsType(source, R.id.btn_plan_edit, "field 'btnPlanEdit'", Button.class);
    target.llPlanEdit = Utils.findRequiredViewAsType(source, R.id.ll_plan_edit, "field 'llPlanEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullGiftPlanAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.switchChose = null;
    target.tvPlanDesc1 = null;
    target.tvPlanDesc2 = null;
    target.btnPlanEdit = null;
    target.llPlanEdit = null;
  }
}
