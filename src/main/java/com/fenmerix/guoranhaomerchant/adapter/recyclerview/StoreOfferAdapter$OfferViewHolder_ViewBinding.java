/*
 * Fills the eight view fields of a StoreOfferAdapter.OfferViewHolder from its row layout, and sets
 * them back to null on unbind.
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

public class StoreOfferAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private StoreOfferAdapter.OfferViewHolder target;

  @UiThread
  public StoreOfferAdapter$OfferViewHolder_ViewBinding(StoreOfferAdapter.OfferViewHolder target,
      View source) {
    // Stored so that unbind clears this same holder; null afterwards means the bindings were
    // released.
    this.target = target;

    // Each lookup finds the view by id in source and casts it. ButterKnife throws, naming the
    // quoted field, if a view is missing or has another type, so the row layout must contain all
    // eight ids.
    target.tvOfferName = Utils.findRequiredViewAsType(source, R.id.tv_offer_name, "field 'tvOfferName'", TextView.class);
    target.switchChose = Utils.findRequiredViewAsType(source, R.id.switch_chose, "field 'switchChose'", SwitchView.class);
    target.tvOfferDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_offer_desc1, "field 'tvOfferDesc1'", TextView.class);
    target.tvOfferDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_offer_desc2, "field 'tvOfferDesc2'", TextView.class);
    target.btnOfferEdit = Utils.findRequiredViewAsType(source, R.id.btn_offer_edit, "field 'btnOfferEdit'", Button.class);
    target.btnOfferUse = Utils.findRequiredViewAsType(source, R.id.btn_offer_use, "field 'btnOfferUse'", Button.class);
    target.llOfferEdit = Utils.findRequiredViewAsType(source, R.id.ll_offer_edit, "field 'llOfferEdit'", LinearLayout.class);
    target.llOfferUse = Utils.findRequiredViewAsType(source, R.id.ll_offer_use, "field 'llOfferUse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOfferAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so a repeated unbind fails at the null check above.
    this.target = null;

    target.tvOfferName = null;
    target.switchChose = null;
    target.tvOfferDesc1 = null;
    target.tvOfferDesc2 = null;
    target.btnOfferEdit = null;
    target.btnOfferUse = null;
    target.llOfferEdit = null;
    target.llOfferUse = null;
  }
}
