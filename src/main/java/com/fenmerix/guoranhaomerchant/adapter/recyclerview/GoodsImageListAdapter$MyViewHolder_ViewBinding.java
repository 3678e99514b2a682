/*
 * Connects a GoodsImageListAdapter row's name text and nested image list to MyViewHolder's fields,
 * each of which must exist in the layout with the declared type. unbind clears its target
 * reference before nulling the fields. A second unbind therefore sees null and throws
 * IllegalStateException.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class GoodsImageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private GoodsImageListAdapter.MyViewHolder target;

  @UiThread
  public GoodsImageListAdapter$MyViewHolder_ViewBinding(GoodsImageListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.rv_goods_image = Utils.findRequiredViewAsType(source, R.id.rv_goods_image, "field 'rv_goods_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_good_name = null;
    target.rv_goods_image = null;
  }
}
