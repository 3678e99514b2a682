/*
 * Binds StoreOfferUseListActivity's RecyclerView of stores and its save button, stored as a
 * LinearLayout, whose debounced click calls the activity's no-argument onViewClicked(). Unbind
 * clears both fields, detaches the listener and then releases the base binding; a second unbind
 * throws.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * Binds StoreOfferUseListActivity's store list and its save button click.
 */
public class StoreOfferUseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreOfferUseListActivity target;

  /**
   * Kept apart from target.btnSave so that the listener can still be removed after the activity's
   * field has been nulled.
   */
  private View btnSaveView;

  @UiThread
  public StoreOfferUseListActivity_ViewBinding(StoreOfferUseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOfferUseListActivity_ViewBinding(final StoreOfferUseListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvUseList = Utils.findRequiredViewAsType(source, R.id.rv_use_list, "field 'rvUseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LinearLayout.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, because only one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreOfferUseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUseList = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
