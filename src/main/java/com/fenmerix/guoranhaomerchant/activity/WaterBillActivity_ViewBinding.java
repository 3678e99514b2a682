/*
 * Connects WaterBillActivity's five view fields and its date-range row to the activity's layout,
 * and disconnects them on unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument one looks up each ID, casts it, and assigns it to the package-visible
 * fields the activity reads. The date row is not stored on the activity; it is fetched only to
 * attach a click listener that calls onViewClicked, and it is kept here so unbind can remove that
 * listener.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;

public class WaterBillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaterBillActivity target;

  private View viewLlWaterBillSelectedDate;

  @UiThread
  public WaterBillActivity_ViewBinding(WaterBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterBillActivity_ViewBinding(final WaterBillActivity target, View source) {
    super(target, source);

    this.target = target;

    target.trefresh_water_bill = Utils.findRequiredViewAsType(source, R.id.trefresh_water_bill, "field 'trefresh_water_bill'", TwinklingRefreshLayout.class);
    target.ll_water_bill = Utils.findRequiredViewAsType(source, R.id.ll_water_bill, "field 'll_water_bill'", LinearLayout.class);
    target.recyclerview_water_bill = Utils.findRequiredViewAsType(source, R.id.recyclerview_water_bill, "field 'recyclerview_water_bill'", RecyclerView.class);
    target.ll_no_data_water_bill = Utils.findRequiredViewAsType(source, R.id.ll_no_data_water_bill, "field 'll_no_data_water_bill'", LinearLayout.class);
    target.tv_water_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_water_bill_date, "field 'tv_water_bill_date'", TextView.class);
    View view;
    // Only the method appears in the description because no field holds this view; a missing ID
    // still throws at bind time.
    view = Utils.findRequiredView(source, R.id.ll_water_bill_selected_date, "method 'onViewClicked'");
    viewLlWaterBillSelectedDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterBillActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing makes a repeated unbind throw at the check above.
    this.target = null;

    target.trefresh_water_bill = null;
    target.ll_water_bill = null;
    target.recyclerview_water_bill = null;
    target.ll_no_data_water_bill = null;
    target.tv_water_bill_date = null;

    viewLlWaterBillSelectedDate.setOnClickListener(null);
    viewLlWaterBillSelectedDate = null;

    super.unbind();
  }
}
