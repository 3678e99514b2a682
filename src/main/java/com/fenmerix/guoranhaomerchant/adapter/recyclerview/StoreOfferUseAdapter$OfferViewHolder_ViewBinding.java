/*
 * Fills the checkbox and name fields of a StoreOfferUseAdapter.OfferViewHolder from its row
 * layout, and clears them on unbind.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class StoreOfferUseAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private StoreOfferUseAdapter.OfferViewHolder target;

  @UiThread
  public StoreOfferUseAdapter$OfferViewHolder_ViewBinding(StoreOfferUseAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws, naming the quoted field, if either id is missing from the layout or
    // belongs to another view type.
    target.ckMultipleChoice = Utils.findRequiredViewAsType(source, R.id.ck_multiple_choice, "field 'ckMultipleChoice'", CheckBox.class);
    target.tvOfferName = Utils.findRequiredViewAsType(source, R.id.tv_offer_name, "field 'tvOfferName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOfferUseAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call fails at the check above.
    this.target = null;

    target.ckMultipleChoice = null;
    target.tvOfferName = null;
  }
}
