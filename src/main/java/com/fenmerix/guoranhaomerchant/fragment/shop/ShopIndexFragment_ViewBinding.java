/*
 * Binds ShopIndexFragment's views through ButterKnife. The constructor finds each required view by
 * id in the source view, casts it, and stores it in the fragment's field. Four buttons get a
 * debounced click listener that forwards to the fragment's doClick. unbind reverses this by
 * clearing the fields and detaching the listeners, and a second call throws.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.MyScrollview;

public class ShopIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private ShopIndexFragment target;

  /**
   * The button views are kept apart from the fragment's fields so their listeners can still be
   * detached after those fields are nulled.
   */
  private View viewBtnAddActivity;

  private View viewBtnDeleteActivity;

  private View viewBtnAddHomeGood;

  private View viewBtnDeleteHomeGood;

  @UiThread
  public ShopIndexFragment_ViewBinding(final ShopIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The description string
    // names the field in that message.
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_activity, "field 'btnAddActivity' and method 'doClick'");
    target.btnAddActivity = Utils.castView(view, R.id.btn_add_activity, "field 'btnAddActivity'", Button.class);
    viewBtnAddActivity = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the previous
    // click has been dispatched.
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
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", MyScrollview.class);
  }

  @Override
  public void unbind() {
    ShopIndexFragment target = this.target;
    // Checked first so a repeated unbind fails loudly instead of touching cleared state.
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

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the fragment.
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
