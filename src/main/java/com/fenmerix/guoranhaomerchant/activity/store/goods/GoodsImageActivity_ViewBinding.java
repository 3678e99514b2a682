/*
 * Connects the @BindView fields of GoodsImageActivity to views in its layout and clears them again
 * on unbind, so the activity never looks views up itself.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class GoodsImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private GoodsImageActivity target;

  @UiThread
  public GoodsImageActivity_ViewBinding(GoodsImageActivity target) {
    // Searches under the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsImageActivity_ViewBinding(GoodsImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerview_head = Utils.findRequiredViewAsType(source, R.id.recyclerview_head, "field 'recyclerview_head'", RecyclerView.class);
    target.tv_first_no_data = Utils.findRequiredViewAsType(source, R.id.tv_first_no_data, "field 'tv_first_no_data'", TextView.class);
    target.recyclerview_left = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerview_left'", RecyclerView.class);
    target.tv_second_no_data = Utils.findRequiredViewAsType(source, R.id.tv_second_no_data, "field 'tv_second_no_data'", TextView.class);
    target.trefresh_good_list = Utils.findRequiredViewAsType(source, R.id.trefresh_good_list, "field 'trefresh_good_list'", TwinklingRefreshLayout.class);
    target.rv_good_list_view = Utils.findRequiredViewAsType(source, R.id.rv_good_list_view, "field 'rv_good_list_view'", RecyclerView.class);
    target.ll_no_data_business = Utils.findRequiredViewAsType(source, R.id.ll_no_data_business, "field 'll_no_data_business'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsImageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.recyclerview_head = null;
    target.tv_first_no_data = null;
    target.recyclerview_left = null;
    target.tv_second_no_data = null;
    target.trefresh_good_list = null;
    target.rv_good_list_view = null;
    target.ll_no_data_business = null;

    // Runs only after this class's own fields are cleared.
    super.unbind();
  }
}
