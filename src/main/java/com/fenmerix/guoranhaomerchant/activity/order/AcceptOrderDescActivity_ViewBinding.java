/*
 * Connects AcceptOrderDescActivity's view fields to the views in its layout and sends clicks on
 * the scan row and the commit button to the activity. The constructor looks up every view by id
 * under the source view, which must already hold the inflated layout. Each lookup fails at once if
 * the id is absent or the view has the wrong type, and the quoted field name goes into that error.
 * unbind() reverses the work: it nulls the fields and detaches both click listeners, and it may
 * run only once.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class AcceptOrderDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. It is set to null by unbind(), so a second unbind() call
   * can be detected.
   */
  private AcceptOrderDescActivity target;

  /**
   * The scan row's view, kept so unbind() can remove its click listener after the activity's field
   * has already been cleared.
   */
  private View viewLlScan;

  /**
   * The commit button's view, kept for the same reason as viewLlScan.
   */
  private View viewTvCommit;

  /**
   * Uses the window's decor view as the lookup root, so it works only after the activity's content
   * view has been set.
   */
  @UiThread
  public AcceptOrderDescActivity_ViewBinding(AcceptOrderDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptOrderDescActivity_ViewBinding(final AcceptOrderDescActivity target, View source) {
    // The base binding binds the fields inherited from the base activity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerview_order_desc = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_desc, "field 'recyclerview_order_desc'", RecyclerView.class);
    target.tv_accept_order_desc_name = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_name, "field 'tv_accept_order_desc_name'", TextView.class);
    target.tv_accept_order_desc_phone = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_phone, "field 'tv_accept_order_desc_phone'", TextView.class);
    target.ll_accept_order_note = Utils.findRequiredViewAsType(source, R.id.ll_accept_order_note, "field 'll_accept_order_note'", LinearLayout.class);
    target.tv_accept_order_desc_address = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_address, "field 'tv_accept_order_desc_address'", TextView.class);
    target.txt_post_price_des = Utils.findRequiredViewAsType(source, R.id.txt_post_price_des, "field 'txt_post_price_des'", TextView.class);
    target.tv_accept_order_desc_code = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_code, "field 'tv_accept_order_desc_code'", TextView.class);
    target.tv_accept_order_desc_time = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_time, "field 'tv_accept_order_desc_time'", TextView.class);

    target.fetch_machine = Utils.findRequiredViewAsType(source, R.id.fetch_machine, "field 'fetch_machine'", TextView.class);
    target.fetch_code_machine = Utils.findRequiredViewAsType(source, R.id.fetch_code_machine, "field 'fetch_code_machine'", LinearLayout.class);

    target.tv_accept_order_desc_pick_up_type = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_pick_up_type, "field 'tv_accept_order_desc_pick_up_type'", TextView.class);
    target.ll_accept_order_desc_post = Utils.findRequiredViewAsType(source, R.id.ll_accept_order_desc_post, "field 'll_accept_order_desc_post'", LinearLayout.class);
    target.fetch_code_ll = Utils.findRequiredViewAsType(source, R.id.fetch_code_ll, "field 'fetch_code_ll'", LinearLayout.class);
    target.tv_accept_order_desc_coupon = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_coupon, "field 'tv_accept_order_desc_coupon'", TextView.class);
    target.tv_accept_order_desc_post_price = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_post_price, "field 'tv_accept_order_desc_post_price'", TextView.class);
    target.tv_accept_order_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_desc_price, "field 'tv_accept_order_desc_price'", TextView.class);
    target.tv_accept_order_note = Utils.findRequiredViewAsType(source, R.id.tv_accept_order_note, "field 'tv_accept_order_note'", TextView.class);
    target.fetch_code = Utils.findRequiredViewAsType(source, R.id.fetch_code, "field 'fetch_code'", TextView.class);

    target.fetch_validation = Utils.findRequiredViewAsType(source, R.id.fetch_validation, "field 'fetch_validation'", TextView.class);


    // Found as a plain View first because it serves two roles, the ll_scan field and the click
    // source. Its description names both, so a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onViewClicked'");
    target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    viewLlScan = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler and pass the clicked view, which lets the
        // activity tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_full_reduction = Utils.findRequiredViewAsType(source, R.id.ll_full_reduction, "field 'll_full_reduction'", LinearLayout.class);
    target.tv_full_reduction_money = Utils.findRequiredViewAsType(source, R.id.tv_full_reduction_money, "field 'tv_full_reduction_money'", TextView.class);
    target.ll_first_reduction = Utils.findRequiredViewAsType(source, R.id.ll_first_reduction, "field 'll_first_reduction'", LinearLayout.class);
    target.tv_first_reduction_money = Utils.findRequiredViewAsType(source, R.id.tv_first_reduction_money, "field 'tv_first_reduction_money'", TextView.class);
  }

  @Override
  public void unbind() {
    AcceptOrderDescActivity target = this.target;
    // A second unbind() throws here rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_order_desc = null;
    target.tv_accept_order_desc_name = null;
    target.tv_accept_order_desc_phone = null;
    target.ll_accept_order_note = null;
    target.tv_accept_order_desc_address = null;
    target.txt_post_price_des = null;
    target.tv_accept_order_desc_code = null;
    target.tv_accept_order_desc_time = null;

    target.fetch_machine = null;
    target.fetch_code_machine = null;

    target.tv_accept_order_desc_pick_up_type = null;
    target.ll_accept_order_desc_post = null;
    target.fetch_code_ll = null;
    target.tv_accept_order_desc_coupon = null;
    target.tv_accept_order_desc_post_price = null;
    target.tv_accept_order_desc_price = null;
    target.tv_accept_order_note = null;
    target.fetch_code = null;
    target.fetch_validation = null;
    target.ll_scan = null;
    target.tv_commit = null;
    target.ll_full_reduction = null;
    target.tv_full_reduction_money = null;
    target.ll_first_reduction = null;
    target.tv_first_reduction_money = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it reachable.
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    // The base class is unbound last, after this class has cleared its own state.
    super.unbind();
  }
}
