/*
 * Finds the seven menu rows of StoreEnterActivity in its view tree and stores six of them in the
 * activity's fields. A click on any of the seven goes to the activity's single
 * onViewClicked(View), which tells the rows apart by the view passed in. The constructor needs the
 * activity's content view to be set already, because every lookup is required and throws when the
 * id is absent. Each row is also kept in a private field of this binding so that unbind can detach
 * its listener. Unbind may run only once.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * Binds StoreEnterActivity's menu rows and their clicks.
 */
public class StoreEnterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StoreEnterActivity target;

  /**
   * Each of these holds a row the activity also receives, or, for the offer row, the only
   * reference there is, so that unbind can clear the row's click listener.
   */
  private View viewLlStoreEdit;
  private View viewLlStoreOffer;
  private View viewLlFirstOrderRduction;
  private View viewLlFullReductionPlan;
  private View viewLlStorePostage;
  private View viewLlFullGiftPlan;
  private View viewLlGiveawayManager;

  @UiThread
  public StoreEnterActivity_ViewBinding(StoreEnterActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreEnterActivity_ViewBinding(final StoreEnterActivity target, View source) {
    // The base binding binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description names the field and method
    // that needed the view, so the error message points to them.
    view = Utils.findRequiredView(source, R.id.ll_store_edit, "field 'llStoreEdit' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout.
    target.llStoreEdit = Utils.castView(view, R.id.ll_store_edit, "field 'llStoreEdit'", LinearLayout.class);
    viewLlStoreEdit = view;
    // While one click is being handled, the debouncing listener ignores further clicks until the
    // main thread has run again, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offer row only needs a click handler, so it is neither cast nor stored in the activity;
    // this binding's field is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ll_store_offer, "method 'onViewClicked'");
    viewLlStoreOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_order_rduction, "field 'llFirstOrderRduction' and method 'onViewClicked'");
    target.llFirstOrderRduction = Utils.castView(view, R.id.ll_first_order_rduction, "field 'llFirstOrderRduction'", LinearLayout.class);
    viewLlFirstOrderRduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full_reduction_plan, "field 'll_full_reduction_plan' and method 'onViewClicked'");
    target.ll_full_reduction_plan = Utils.castView(view, R.id.ll_full_reduction_plan, "field 'll_full_reduction_plan'", LinearLayout.class);
    viewLlFullReductionPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_postage, "field 'llStorePostage' and method 'onViewClicked'");
    target.llStorePostage = Utils.castView(view, R.id.ll_store_postage, "field 'llStorePostage'", LinearLayout.class);
    viewLlStorePostage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full_gift_plan, "field 'll_full_gift_plan' and method 'onViewClicked'");
    target.ll_full_gift_plan = Utils.castView(view, R.id.ll_full_gift_plan, "field 'll_full_gift_plan'", LinearLayout.class);
    viewLlFullGiftPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_giveaway_manager, "field 'll_giveaway_manager' and method 'onViewClicked'");
    target.ll_giveaway_manager = Utils.castView(view, R.id.ll_giveaway_manager, "field 'll_giveaway_manager'", LinearLayout.class);
    viewLlGiveawayManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreEnterActivity target = this.target;
    // A second unbind fails here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any later use of them in
    // the activity throws a NullPointerException.
    target.llStoreEdit = null;
    target.llFirstOrderRduction = null;
    target.llStorePostage = null;
    target.ll_full_gift_plan = null;
    target.ll_giveaway_manager = null;
    target.ll_full_reduction_plan = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the released activity.
    viewLlStoreEdit.setOnClickListener(null);
    viewLlStoreEdit = null;
    viewLlStoreOffer.setOnClickListener(null);
    viewLlStoreOffer = null;
    viewLlFirstOrderRduction.setOnClickListener(null);
    viewLlFirstOrderRduction = null;
    viewLlFullReductionPlan.setOnClickListener(null);
    viewLlFullReductionPlan = null;
    viewLlStorePostage.setOnClickListener(null);
    viewLlStorePostage = null;
    viewLlFullGiftPlan.setOnClickListener(null);
    viewLlFullGiftPlan = null;
    viewLlGiveawayManager.setOnClickListener(null);
    viewLlGiveawayManager = null;

    // The base binding is released last, after this class has released its own views.
    super.unbind();
  }
}
