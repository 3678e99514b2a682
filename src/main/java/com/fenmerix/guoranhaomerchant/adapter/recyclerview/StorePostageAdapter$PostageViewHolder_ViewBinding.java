/*
 * Binds the seven view fields of a StorePostageAdapter.PostageViewHolder to children of an item
 * view by resource id, and clears them again on unbind. The constructor fills every field at once.
 * unbind sets them all back to null and may run only once per binding.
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

public class StorePostageAdapter$PostageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private StorePostageAdapter.PostageViewHolder target;

  @UiThread
  public StorePostageAdapter$PostageViewHolder_ViewBinding(StorePostageAdapter.PostageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The quoted string names the field in that error.
    target.tvPostageName = Utils.findRequiredViewAsType(source, R.id.tv_postage_name, "field 'tvPostageName'", TextView.class);
    target.switchChose = Utils.findRequiredViewAsType(source, R.id.switch_chose, "field 'switchChose'", SwitchView.class);
    target.tvPostageDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_postage_desc1, "field 'tvPostageDesc1'", TextView.class);
    target.tvPostageDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_postage_desc2, "field 'tvPostageDesc2'", TextView.class);
    target.tvPostageDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_postage_desc3, "field 'tvPostageDesc3'", TextView.class);
    target.btnPostageEdit = Utils.findRequiredViewAsType(source, R.id.btn_postage_edit, "field 'btnPostageEdit'", Button.class);
    target.llPostageEdit = Utils.findRequiredViewAsType(source, R.id.ll_postage_edit, "field 'llPostageEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePostageAdapter.PostageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPostageName = null;
    target.switchChose = null;
    target.tvPostageDesc1 = null;
    target.tvPostageDesc2 = null;
    target.tvPostageDesc3 = null;
    target.btnPostageEdit = null;
    target.llPostageEdit = null;
  }
}
