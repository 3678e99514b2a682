/*
 * Looks up the goods fragment's views in its layout, assigns them to the fragment's fields, and
 * sends clicks on the add and delete-info buttons to its DoClick method; unbind reverses all of
 * it. The parent binding runs first in the constructor and last in unbind, so its views are bound
 * before these and released after them. The two button views are kept in fields only so unbind can
 * detach their listeners. A binding can be used once: unbind clears target first, so a second call
 * throws.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class ShopGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShopGoodsFragment target;

  /**
   * Kept after construction so unbind can still remove the click listener after the fragment's own
   * button field has been nulled.
   */
  private View viewBtnGoodAdd;

  private View viewBtnGoodDeleteInfo;

  @UiThread
  public ShopGoodsFragment_ViewBinding(final ShopGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ll_no_data_business = Utils.findRequiredViewAsType(source, R.id.ll_no_data_business, "field 'll_no_data_business'", LinearLayout.class);
    target.tv_first_no_data = Utils.findRequiredViewAsType(source, R.id.tv_first_no_data, "field 'tv_first_no_data'", TextView.class);
    target.trefresh_good_list = Utils.findRequiredViewAsType(source, R.id.trefresh_good_list, "field 'trefresh_good_list'", TwinklingRefreshLayout.class);
    target.tv_second_no_data = Utils.findRequiredViewAsType(source, R.id.tv_second_no_data, "field 'tv_second_no_data'", TextView.class);
    target.recyclerview_head = Utils.findRequiredViewAsType(source, R.id.recyclerview_head, "field 'recyclerview_head'", RecyclerView.class);
    target.rv_good_list_view = Utils.findRequiredViewAsType(source, R.id.rv_good_list_view, "field 'rv_good_list_view'", RecyclerView.class);
    target.recyclerview_left = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerview_left'", RecyclerView.class);
    // The description string goes into the exception thrown when the id is missing from the
    // layout. It names both the field and the click method that depend on this view.
    View view = Utils.findRequiredView(source, R.id.btn_good_add, "field 'btnGoodAdd' and method 'DoClick'");
    target.btnGoodAdd = Utils.castView(view, R.id.btn_good_add, "field 'btnGoodAdd'", Button.class);
    viewBtnGoodAdd = view;
    // The debouncing listener drops a second click that arrives before its re-enable step has run
    // on the main thread, so a fast double tap calls DoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_good_delete_info, "field 'btn_good_delete_info' and method 'DoClick'");
    target.btn_good_delete_info = Utils.castView(view, R.id.btn_good_delete_info, "field 'btn_good_delete_info'", Button.class);
    viewBtnGoodDeleteInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data_business = null;
    target.tv_first_no_data = null;
    target.trefresh_good_list = null;
    target.tv_second_no_data = null;
    target.recyclerview_head = null;
    target.rv_good_list_view = null;
    target.recyclerview_left = null;
    target.btnGoodAdd = null;
    target.btn_good_delete_info = null;

    // Removing the listeners drops the anonymous listeners' hold on target, which nulling the
    // fields alone does not release.
    viewBtnGoodAdd.setOnClickListener(null);
    viewBtnGoodAdd = null;
    viewBtnGoodDeleteInfo.setOnClickListener(null);
    viewBtnGoodDeleteInfo = null;

    super.unbind();
  }
}
