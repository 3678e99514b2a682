/*
 * Connects the fragment's six layout fields to views found in the inflated source view, after the
 * base class does its own binding. unbind clears those fields again and then lets the base class
 * unbind.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class ShopWatmEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShopWatmEditFragment target;

  @UiThread
  public ShopWatmEditFragment_ViewBinding(ShopWatmEditFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and names the field in the message.
    target.ll_goods_road = Utils.findRequiredViewAsType(source, R.id.ll_goods_road, "field 'll_goods_road'", LinearLayout.class);
    target.tv_watm_name = Utils.findRequiredViewAsType(source, R.id.tv_watm_name, "field 'tv_watm_name'", TextView.class);
    target.tv_watm_code = Utils.findRequiredViewAsType(source, R.id.tv_watm_code, "field 'tv_watm_code'", TextView.class);
    target.tv_watm_address = Utils.findRequiredViewAsType(source, R.id.tv_watm_address, "field 'tv_watm_address'", TextView.class);
    target.scroll_view_watm = Utils.findRequiredViewAsType(source, R.id.scroll_view_watm, "field 'scroll_view_watm'", ScrollView.class);
    target.ll_no_data_watm = Utils.findRequiredViewAsType(source, R.id.ll_no_data_watm, "field 'll_no_data_watm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopWatmEditFragment target = this.target;
    // A second unbind call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_goods_road = null;
    target.tv_watm_name = null;
    target.tv_watm_code = null;
    target.tv_watm_address = null;
    target.scroll_view_watm = null;
    target.ll_no_data_watm = null;

    super.unbind();
  }
}
