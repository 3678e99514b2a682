/*
 * Connects a ChangeCashPwdActivity to its layout. The constructor stores the three password
 * EditTexts on the activity and routes clicks on the confirm row to onViewClicked. unbind nulls
 * those fields, removes the confirm listener and then calls the base unbind. It may run only once
 * per binding.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class ChangeCashPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeCashPwdActivity target;

  /**
   * The confirm row has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewRlMyConfirm;

  @UiThread
  public ChangeCashPwdActivity_ViewBinding(ChangeCashPwdActivity target) {
    // Looks views up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCashPwdActivity_ViewBinding(final ChangeCashPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, naming the field.
    target.et_my_change_pwd_old = Utils.findRequiredViewAsType(source, R.id.et_my_change_pwd_old, "field 'et_my_change_pwd_old'", EditText.class);
    target.et_my_change_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_my_change_pwd_new, "field 'et_my_change_pwd_new'", EditText.class);
    target.et_my_change_pwd_new_confirm = Utils.findRequiredViewAsType(source, R.id.et_my_change_pwd_new_confirm, "field 'et_my_change_pwd_new_confirm'", EditText.class);
    // Looked up only for its click handler; the message names just the method, since no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.rl_my_confirm, "method 'onViewClicked'");
    viewRlMyConfirm = view;
    // Debounced, so a double tap on confirm sends one password-change request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCashPwdActivity target = this.target;
    // Rejects a second unbind; target is nulled immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_my_change_pwd_old = null;
    target.et_my_change_pwd_new = null;
    target.et_my_change_pwd_new_confirm = null;

    viewRlMyConfirm.setOnClickListener(null);
    viewRlMyConfirm = null;

    super.unbind();
  }
}
