/*
 * Connects StoreOfferActivity's four view fields to views in the layout and routes taps on the
 * add-offer text to onViewClicked. unbind clears those fields and the click listener, and it can
 * run only once per binding.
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

public class StoreOfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreOfferActivity target;

  private View tvAddOfferView;

  @UiThread
  public StoreOfferActivity_ViewBinding(StoreOfferActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOfferActivity_ViewBinding(final StoreOfferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent, and the message names both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tv_add_offer, "field 'tvAddOffer' and method 'onViewClicked'");
    target.tvAddOffer = Utils.castView(view, R.id.tv_add_offer, "field 'tvAddOffer'", TextView.class);
    tvAddOfferView = view;
    // The debouncing listener drops rapid repeat taps, so one burst opens a single edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvStoreOffer = Utils.findRequiredViewAsType(source, R.id.rv_store_offer, "field 'rvStoreOffer'", RecyclerView.class);
    target.trefreshGoodsList = Utils.findRequiredViewAsType(source, R.id.trefresh_goods_list, "field 'trefreshGoodsList'", TwinklingRefreshLayout.class);
    target.llOfferListData = Utils.findRequiredViewAsType(source, R.id.ll_offer_list_data, "field 'llOfferListData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreOfferActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddOffer = null;
    target.rvStoreOffer = null;
    target.trefreshGoodsList = null;
    target.llOfferListData = null;

    // Removing the listener stops the view from holding on to the activity through it.
    tvAddOfferView.setOnClickListener(null);
    tvAddOfferView = null;

    super.unbind();
  }
}
