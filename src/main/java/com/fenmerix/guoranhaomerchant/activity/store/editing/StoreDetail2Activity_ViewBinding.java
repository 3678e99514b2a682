/*
 * Fills StoreDetail2Activity's six view fields from its layout and gives four views (the city row,
 * the street row, the service button and the shop photo) a debounced click handler, all of which
 * call onViewClicked(View). Unlike the other bindings here, it implements Unbinder directly rather
 * than extending a base binding, so unbind clears only what this class set.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

/**
 * Binds StoreDetail2Activity's fields and the clicks of its city, street, photo and save views.
 */
public class StoreDetail2Activity_ViewBinding implements Unbinder {
  private StoreDetail2Activity target;

  /**
   * Holds the four click targets in the same order as ids, so that unbind can detach each
   * listener.
   */
  private View[] clicked;

  @UiThread
  public StoreDetail2Activity_ViewBinding(StoreDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetail2Activity_ViewBinding(final StoreDetail2Activity target, View source) {
    this.target = target;

    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_selected_city = Utils.findRequiredViewAsType(source, R.id.tv_selected_city, "field 'tv_selected_city'", TextView.class);
    target.tv_selected_street = Utils.findRequiredViewAsType(source, R.id.tv_selected_street, "field 'tv_selected_street'", TextView.class);
    target.et_address_desc = Utils.findRequiredViewAsType(source, R.id.et_address_desc, "field 'et_address_desc'", EditText.class);
    target.iv_selected_shop = Utils.findRequiredViewAsType(source, R.id.iv_selected_shop, "field 'iv_selected_shop'", ImageView.class);
    // iv_selected_shop is looked up twice, once for the field and once as a click target; both
    // lookups return the same view, which gets one listener.
    int[] ids = {R.id.ll_selected_city, R.id.ll_selected_steet, R.id.bt_ask_service, R.id.iv_selected_shop};
    clicked = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A missing id throws; the shared description names onViewClicked as the method that needed
      // it.
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shop_name = null;
    target.ll_main = null;
    target.tv_selected_city = null;
    target.tv_selected_street = null;
    target.et_address_desc = null;
    target.iv_selected_shop = null;

    // Depends on the constructor having completed, because clicked is filled there.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    clicked = null;
  }
}
