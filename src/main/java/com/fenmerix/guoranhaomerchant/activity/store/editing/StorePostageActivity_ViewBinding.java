/*
 * Connects StorePostageActivity's annotated fields to views in its layout and wires the add text's
 * click to onViewClicked. Each of the four views is looked up by id, cast to the field's type and
 * stored in the activity. unbind reverses this, clearing the fields and the click listener, and
 * may run only once per binding.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class StorePostageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StorePostageActivity target;

  private View tvAddOfferView;

  @UiThread
  public StorePostageActivity_ViewBinding(StorePostageActivity target) {
    // Searches from the activity's decor view, so every id below must be present in the window's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePostageActivity_ViewBinding(final StorePostageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_add_offer, "field 'tvAddOffer' and method 'onViewClicked'");
    target.tvAddOffer = Utils.castView(view, R.id.tv_add_offer, "field 'tvAddOffer'", TextView.class);
    tvAddOfferView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.trefreshGoodsList = Utils.findRequiredViewAsType(source, R.id.trefresh_goods_list, "field 'trefreshGoodsList'", TwinklingRefreshLayout.class);
    target.rvStorePostage = Utils.findRequiredViewAsType(source, R.id.rv_store_postage, "field 'rvStorePostage'", RecyclerView.class);
    target.llPostageListData = Utils.findRequiredViewAsType(source, R.id.ll_postage_list_data, "field 'llPostageListData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StorePostageActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddOffer = null;
    target.trefreshGoodsList = null;
    target.rvStorePostage = null;
    target.llPostageListData = null;

    // The listener is removed from the stored view so the view no longer refers to the activity.
    tvAddOfferView.setOnClickListener(null);
    tvAddOfferView = null;

    super.unbind();
  }
}
