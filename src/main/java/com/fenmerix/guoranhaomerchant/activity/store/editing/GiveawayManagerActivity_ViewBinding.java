/*
 * Connects GiveawayManagerActivity's annotated fields and click handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up each view by id, casts it to
 * the field's type and stores it in the activity, and it gives the two buttons listeners that pass
 * their clicks to DoClick. The buttons are also kept here, so unbind can remove their listeners
 * after the activity's fields are cleared.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class GiveawayManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GiveawayManagerActivity target;

  private View viewBtnGoodAdd;

  private View viewBtnGoodDeleteInfo;

  @UiThread
  public GiveawayManagerActivity_ViewBinding(GiveawayManagerActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveawayManagerActivity_ViewBinding(GiveawayManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    // A required view missing from the layout makes the lookup throw, and this text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_good_add, "field 'btnGoodAdd' and method 'DoClick'");
    target.btnGoodAdd = Utils.castView(view, R.id.btn_good_add, "field 'btnGoodAdd'", Button.class);
    viewBtnGoodAdd = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not run
    // DoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_good_delete_info, "field 'btnGoodDel' and method 'DoClick'");
    target.btnGoodDel = Utils.castView(view, R.id.btn_good_delete_info, "field 'btnGoodDel'", Button.class);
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
    GiveawayManagerActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlan = null;
    target.trefresh = null;
    target.btnGoodAdd = null;
    target.btnGoodDel = null;

    // The listeners are taken off the kept views so they no longer reach the activity.
    viewBtnGoodAdd.setOnClickListener(null);
    viewBtnGoodAdd = null;
    viewBtnGoodDeleteInfo.setOnClickListener(null);
    viewBtnGoodDeleteInfo = null;

    super.unbind();
  }
}
