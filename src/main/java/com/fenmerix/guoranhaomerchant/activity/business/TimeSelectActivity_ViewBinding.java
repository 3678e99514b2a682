/*
 * Binds TimeSelectActivity's date-range screen. Eight views go into the activity's fields, and
 * three of them also get click listeners that call back into the activity. ll_change forwards to
 * onViewClicked. tv_time_value and tv_time_value_to both forward to toClick, which receives the
 * clicked view and can use it to tell the start field from the end field. The three clickable
 * views are also kept in this class so that unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.calender.MonPicker;

public class TimeSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeSelectActivity target;

  /**
   * Held as a plain View only so unbind can remove its listener; the same view is cast into the
   * activity's llChange field.
   */
  private View llChangeView;

  private View tvTimeValueView;

  private View tvTimeValueToView;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finding the view first and casting it afterwards keeps the untyped reference for the
    // listener below, which one typed lookup would not.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    // The debouncing listener drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_value, "field 'tvTimeValue' and method 'toClick'");
    target.tvTimeValue = Utils.castView(view, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    tvTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    // Same handler as the start field: both views call toClick, passing themselves as the
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_time_value_to, "field 'tvTimeValueTo' and method 'toClick'");
    target.tvTimeValueTo = Utils.castView(view, R.id.tv_time_value_to, "field 'tvTimeValueTo'", TextView.class);
    tvTimeValueToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'tvChangeValue'", TextView.class);
    // The start picker is the project's MonPicker, while the end picker is a stock DatePicker, so
    // the two fields have different types.
    target.datePickerStart = Utils.findRequiredViewAsType(source, R.id.datePickerStart, "field 'datePickerStart'", MonPicker.class);
    target.datePickerEnd = Utils.findRequiredViewAsType(source, R.id.datePickerEnd, "field 'datePickerEnd'", DatePicker.class);
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.llChange = null;
    target.tvTimeValue = null;
    target.tvTo = null;
    target.tvTimeValueTo = null;
    target.ll_line = null;
    target.tvChangeValue = null;
    target.datePickerStart = null;
    target.datePickerEnd = null;

    // Detaching the listeners drops the anonymous objects that capture the activity, so a view
    // that outlives unbind does not keep the activity reachable through them.
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvTimeValueView.setOnClickListener(null);
    tvTimeValueView = null;
    tvTimeValueToView.setOnClickListener(null);
    tvTimeValueToView = null;

    super.unbind();
  }
}
