/*
 * Binds FullGiftEditActivity's form views by id and clears them in unbind. Click handling is not
 * wired here, because the activity sets its own listeners in initControl. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is created.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class FullGiftEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullGiftEditActivity target;

  /**
   * Uses the activity's decor view as the root, so the lookup searches the whole window.
   */
  @UiThread
  public FullGiftEditActivity_ViewBinding(FullGiftEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiftEditActivity_ViewBinding(FullGiftEditActivity target, View source) {
    // The base binding runs first, then each field is looked up and cast to the declared view
    // type.
    super(target, source);

    this.target = target;

    target.et_benefit_title = Utils.findRequiredViewAsType(source, R.id.et_benefit_title, "field 'et_benefit_title'", EditText.class);
    target.et_down_price = Utils.findRequiredViewAsType(source, R.id.et_down_price, "field 'et_down_price'", EditText.class);
    target.ll_choose_giveaway = Utils.findRequiredViewAsType(source, R.id.ll_choose_giveaway, "field 'll_choose_giveaway'", LinearLayout.class);
    target.et_benefit = Utils.findRequiredViewAsType(source, R.id.et_benefit, "field 'et_benefit'", TextView.class);
    target.sv_is_enable = Utils.findRequiredViewAsType(source, R.id.sv_is_enable, "field 'sv_is_enable'", SwitchView.class);
    target.delete_case = Utils.findRequiredViewAsType(source, R.id.delete_case, "field 'delete_case'", LinearLayout.class);
    target.save_case = Utils.findRequiredViewAsType(source, R.id.save_case, "field 'save_case'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullGiftEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_benefit_title = null;
    target.et_down_price = null;
    target.ll_choose_giveaway = null;
    target.et_benefit = null;
    target.sv_is_enable = null;
    target.delete_case = null;
    target.save_case = null;

    super.unbind();
  }
}
