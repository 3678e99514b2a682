/*
 * Binds the six views of a CutPriceAdapter row into a CutPriceAdapterHolder and nulls them again
 * on unbind. The six are the outer layout, three text cells, a clickable layout and a top label.
 * Each lookup is required. unbind may run only once, because it clears target and throws if target
 * is already null.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;

public class CutPriceAdapter$CutPriceAdapterHolder_ViewBinding implements Unbinder {
  private CutPriceAdapter.CutPriceAdapterHolder target;

  @UiThread
  public CutPriceAdapter$CutPriceAdapterHolder_ViewBinding(
      CutPriceAdapter.CutPriceAdapterHolder target, View source) {
    this.target = target;

    target.llShowView = Utils.findRequiredViewAsType(source, R.id.ll_show_view, "field 'llShowView'", LinearLayout.class);
    target.no1 = Utils.findRequiredViewAsType(source, R.id.tv_no_1, "field 'no1'", TextView.class);
    // The id tv_no_seat resolves to a LinearLayout here, so the layout must declare that view as
    // one or the cast fails.
    target.no_del = Utils.findRequiredViewAsType(source, R.id.tv_no_seat, "field 'no_del'", LinearLayout.class);
    target.no2 = Utils.findRequiredViewAsType(source, R.id.tv_no_2, "field 'no2'", TextView.class);
    target.no3 = Utils.findRequiredViewAsType(source, R.id.tv_no_3, "field 'no3'", TextView.class);
    target.no_top = Utils.findRequiredViewAsType(source, R.id.tv_no_top_seat, "field 'no_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutPriceAdapter.CutPriceAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShowView = null;
    target.no1 = null;
    target.no_del = null;
    target.no2 = null;
    target.no3 = null;
    target.no_top = null;
  }
}
