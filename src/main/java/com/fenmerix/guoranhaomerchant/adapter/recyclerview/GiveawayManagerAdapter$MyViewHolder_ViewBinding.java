/*
 * Connects the nine views of a GiveawayManagerAdapter row to the fields of MyViewHolder and
 * releases them on unbind. The constructor requires each view to exist under source with the
 * field's declared type. unbind clears its target reference before nulling the fields. A second
 * unbind therefore sees null and throws IllegalStateException.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class GiveawayManagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It is set to null by unbind and is the marker that bindings were
   * already cleared.
   */
  private GiveawayManagerAdapter.MyViewHolder target;

  @UiThread
  public GiveawayManagerAdapter$MyViewHolder_ViewBinding(GiveawayManagerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted description appears only in the error raised when the id is missing from the row
    // layout or the view there is not the requested class.
    target.iv_goods_logo = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'iv_goods_logo'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.iv_delete_icon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'iv_delete_icon'", ImageView.class);
    target.btn_good_edit = Utils.findRequiredViewAsType(source, R.id.btn_good_edit, "field 'btn_good_edit'", Button.class);
    target.btn_good_stack = Utils.findRequiredViewAsType(source, R.id.btn_good_stack, "field 'btn_good_stack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first means the fields below are always nulled through a local
    // reference, and the stored one is already gone.
    GiveawayManagerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_logo = null;
    target.tv_good_name = null;
    target.tv_weight = null;
    target.tv_current_price = null;
    target.tv_old_price = null;
    target.tv_stock = null;
    target.iv_delete_icon = null;
    target.btn_good_edit = null;
    target.btn_good_stack = null;
  }
}
