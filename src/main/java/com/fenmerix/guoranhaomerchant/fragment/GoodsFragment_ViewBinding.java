/*
 * Binds the goods fragment's list, data container and refresh layout from an inflated view onto
 * the fragment's fields, and releases them again. The constructor runs on the UI thread after the
 * base binding. unbind may be called once: it clears the fragment's references before the base
 * binding's own cleanup.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class GoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerviewGoodList = Utils.findRequiredViewAsType(source, R.id.recyclerview_good_list, "field 'recyclerviewGoodList'", RecyclerView.class);
    target.llGoodListData = Utils.findRequiredViewAsType(source, R.id.ll_good_list_data, "field 'llGoodListData'", LinearLayout.class);
    target.trefreshGoodsList = Utils.findRequiredViewAsType(source, R.id.trefresh_goods_list, "field 'trefreshGoodsList'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewGoodList = null;
    target.llGoodListData = null;
    target.trefreshGoodsList = null;

    super.unbind();
  }
}
