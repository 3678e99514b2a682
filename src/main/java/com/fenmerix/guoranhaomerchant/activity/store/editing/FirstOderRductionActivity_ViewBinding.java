/*
 * Links the views in FirstOderRductionActivity's layout to its fields and sends edit button clicks
 * to onViewClicked; unbind reverses this. The one-argument constructor uses the window's decor
 * view as the root. Each lookup is required, so a missing id or wrong view type fails while
 * binding, naming the quoted field. unbind may run once: it clears the fields, detaches the click
 * listener and then calls the base unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FirstOderRductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FirstOderRductionActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtnFirstOrderEdit;

  @UiThread
  public FirstOderRductionActivity_ViewBinding(FirstOderRductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstOderRductionActivity_ViewBinding(final FirstOderRductionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvFirstOrderName = Utils.findRequiredViewAsType(source, R.id.tv_first_order_name, "field 'tvFirstOrderName'", TextView.class);
    target.switchChose = Utils.findRequiredViewAsType(source, R.id.switch_chose, "field 'switchChose'", SwitchView.class);
    target.tvOrderDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_order_desc1, "field 'tvOrderDesc1'", TextView.class);
    target.tvOrderDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_order_desc2, "field 'tvOrderDesc2'", TextView.class);
    // Found as a plain View first so one lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_first_order_edit, "field 'btnFirstOrderEdit' and method 'onViewClicked'");
    target.btnFirstOrderEdit = Utils.castView(view, R.id.btn_first_order_edit, "field 'btnFirstOrderEdit'", Button.class);
    viewBtnFirstOrderEdit = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llFirstOrderEdit = Utils.findRequiredViewAsType(source, R.id.ll_first_order_edit, "field 'llFirstOrderEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirstOderRductionActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstOrderName = null;
    target.switchChose = null;
    target.tvOrderDesc1 = null;
    target.tvOrderDesc2 = null;
    target.btnFirstOrderEdit = null;
    target.llFirstOrderEdit = null;

    viewBtnFirstOrderEdit.setOnClickListener(null);
    viewBtnFirstOrderEdit = null;

    super.unbind();
  }
}
