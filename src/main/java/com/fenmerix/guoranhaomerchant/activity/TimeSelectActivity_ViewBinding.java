/*
 * Connects TimeSelectActivity's view fields to the views in its layout, routes clicks to its
 * handlers, and undoes all of this on unbind. The short constructor uses the window's decor view
 * as the root to search. The long one looks up each ID under that root, casts the view to the
 * field's type and stores it on the activity. The change row sends clicks to onViewClicked, and
 * both time value texts share toClick, so toClick must tell them apart by the view it receives.
 * unbind may run only once; it clears the fields and listeners before handing over to the base
 * class.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.calender.MonPicker;

public class TimeSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeSelectActivity target;

  private View viewLlChange;

  private View viewTvTimeValue;

  private View viewTvTimeValueTo;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, naming the field and method from the
    // description string, so a layout missing this row fails at bind time rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    // The view is kept here so unbind can still detach its listener after the activity's field has
    // been nulled.
    viewLlChange = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_value, "field 'tvTimeValue' and method 'toClick'");
    target.tvTimeValue = Utils.castView(view, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    viewTvTimeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_value_to, "field 'tvTimeValueTo' and method 'toClick'");
    target.tvTimeValueTo = Utils.castView(view, R.id.tv_time_value_to, "field 'tvTimeValueTo'", TextView.class);
    viewTvTimeValueTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'tvChangeValue'", TextView.class);
    // datePickerStart is cast to MonPicker while datePickerEnd is a plain DatePicker, so the
    // layout must hold these exact view types or the cast fails.
    target.datePickerStart = Utils.findRequiredViewAsType(source, R.id.datePickerStart, "field 'datePickerStart'", MonPicker.class);
    target.datePickerEnd = Utils.findRequiredViewAsType(source, R.id.datePickerEnd, "field 'datePickerEnd'", DatePicker.class);
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llChange = null;
    target.tvTimeValue = null;
    target.tvTo = null;
    target.tvTimeValueTo = null;
    target.tvChangeValue = null;
    target.datePickerStart = null;
    target.datePickerEnd = null;

    viewLlChange.setOnClickListener(null);
    viewLlChange = null;
    viewTvTimeValue.setOnClickListener(null);
    viewTvTimeValue = null;
    viewTvTimeValueTo.setOnClickListener(null);
    viewTvTimeValueTo = null;

    super.unbind();
  }
}
