/*
 * Connects StorePostEidtActivity's fields to the views in its layout and sends clicks on the save
 * and delete containers to its onViewClicked. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor looks up each id, casts it, assigns it to the
 * target and keeps the two clickable views so unbind can detach their listeners. unbind clears
 * every field and listener before calling the base class, and a second call throws
 * IllegalStateException.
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

public class StorePostEidtActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StorePostEidtActivity target;

  private View viewSavePost;

  private View viewDelPost;

  @UiThread
  public StorePostEidtActivity_ViewBinding(StorePostEidtActivity target) {
    // Uses the whole window as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePostEidtActivity_ViewBinding(StorePostEidtActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with the quoted field description if the id is missing or the view
    // is of another type.
    target.etBenefitTitle = Utils.findRequiredViewAsType(source, R.id.et_benefit_title, "field 'etBenefitTitle'", EditText.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
    target.etDownPrice = Utils.findRequiredViewAsType(source, R.id.et_down_price, "field 'etDownPrice'", EditText.class);
    target.etUpPrice = Utils.findRequiredViewAsType(source, R.id.et_up_price, "field 'etUpPrice'", EditText.class);
    target.etDownWeight = Utils.findRequiredViewAsType(source, R.id.et_down_weight, "field 'etDownWeight'", EditText.class);
    target.etUpWeight = Utils.findRequiredViewAsType(source, R.id.et_up_weight, "field 'etUpWeight'", EditText.class);
    target.switchChosePost = Utils.findRequiredViewAsType(source, R.id.switch_chose_post, "field 'switchChosePost'", SwitchView.class);
    View view = Utils.findRequiredView(source, R.id.ll_save_post, "field 'llSavePost' and method 'onViewClicked'");
    target.llSavePost = Utils.castView(view, R.id.ll_save_post, "field 'llSavePost'", LinearLayout.class);
    viewSavePost = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not send two
    // save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_post, "field 'llDelPost' and method 'onViewClicked'");
    target.llDelPost = Utils.castView(view, R.id.ll_del_post, "field 'llDelPost'", LinearLayout.class);
    viewDelPost = view;
    // Both listeners call the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StorePostEidtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.etBenefitTitle = null;
    target.etFreight = null;
    target.etDownPrice = null;
    target.etUpPrice = null;
    target.etDownWeight = null;
    target.etUpWeight = null;
    target.switchChosePost = null;
    target.llSavePost = null;
    target.llDelPost = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    viewSavePost.setOnClickListener(null);
    viewSavePost = null;
    viewDelPost.setOnClickListener(null);
    viewDelPost = null;

    super.unbind();
  }
}
