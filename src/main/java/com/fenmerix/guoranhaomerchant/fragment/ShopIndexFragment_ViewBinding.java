/*
 * Connects ShopIndexFragment's @BindView fields to the views of its layout, and routes the four
 * add and delete buttons to the fragment's doClick, which tells them apart by id. The parent
 * binding runs first and is released last. References to the four button views are kept so unbind
 * can detach their click listeners after the fragment's fields are nulled. unbind may be called
 * once: it clears target first, so a second call throws.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.MyScrollview;

public class ShopIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShopIndexFragment target;

  /**
   * Kept separately from the fragment's button fields, because unbind nulls those fields before it
   * removes the listeners.
   */
  private View viewBtnAddActivity;

  private View viewBtnDeleteActivity;

  private View viewBtnAddHomeGood;

  private View viewBtnDeleteHomeGood;

  @UiThread
  public ShopIndexFragment_ViewBinding(final ShopIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    // A missing id throws with this description naming the field and doClick, so any layout used
    // with this fragment must contain every bound id, the scroll view included.
    View view = Utils.findRequiredView(source, R.id.btn_add_activity, "field 'btnAddActivity' and method 'doClick'");
    target.btnAddActivity = Utils.castView(view, R.id.btn_add_activity, "field 'btnAddActivity'", Button.class);
    viewBtnAddActivity = view;
    // Each button gets its own debouncing listener, and a click that arrives before the previous
    // click's re-enable step has run on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_activity, "field 'btnDeleteActivity' and method 'doClick'");
    target.btnDeleteActivity = Utils.castView(view, R.id.btn_delete_activity, "field 'btnDeleteActivity'", Button.class);
    viewBtnDeleteActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rv_home_good = Utils.findRequiredViewAsType(source, R.id.rv_home_good, "field 'rv_home_good'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_home_good, "field 'btnAddHomeGood' and method 'doClick'");
    target.btnAddHomeGood = Utils.castView(view, R.id.btn_add_home_good, "field 'btnAddHomeGood'", Button.class);
    viewBtnAddHomeGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_home_good, "field 'btnDeleteHomeGood' and method 'doClick'");
    target.btnDeleteHomeGood = Utils.castView(view, R.id.btn_delete_home_good, "field 'btnDeleteHomeGood'", Button.class);
    viewBtnDeleteHomeGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.trefresh_list = Utils.findRequiredViewAsType(source, R.id.trefresh_list, "field 'trefresh_list'", TwinklingRefreshLayout.class);
    // The field is typed as MyScrollview, so the view with this id must be of that class or the
    // cast check throws.
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", MyScrollview.class);
  }

  @Override
  public void unbind() {
    ShopIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivity = null;
    target.btnAddActivity = null;
    target.btnDeleteActivity = null;
    target.rv_home_good = null;
    target.btnAddHomeGood = null;
    target.btnDeleteHomeGood = null;
    target.trefresh_list = null;
    target.my_scroll = null;

    // Clearing the listeners breaks the link from these views to target that the anonymous
    // listeners hold.
    viewBtnAddActivity.setOnClickListener(null);
    viewBtnAddActivity = null;
    viewBtnDeleteActivity.setOnClickListener(null);
    viewBtnDeleteActivity = null;
    viewBtnAddHomeGood.setOnClickListener(null);
    viewBtnAddHomeGood = null;
    viewBtnDeleteHomeGood.setOnClickListener(null);
    viewBtnDeleteHomeGood = null;

    super.unbind();
  }
}
