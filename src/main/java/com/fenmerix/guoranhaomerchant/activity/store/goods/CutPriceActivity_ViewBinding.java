/*
 * Connects CutPriceActivity's eight annotated fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Each lookup goes through Butter Knife's findRequiredViewAsType, which fails when
 * the id is missing or the view has the wrong type and names the field in its message. The base
 * class binding runs first in the constructor and last in unbind.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class CutPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CutPriceActivity target;

  @UiThread
  public CutPriceActivity_ViewBinding(CutPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutPriceActivity_ViewBinding(CutPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_cut_price = Utils.findRequiredViewAsType(source, R.id.rv_cut_price, "field 'rv_cut_price'", RecyclerView.class);
    target.tv_add_cut_price = Utils.findRequiredViewAsType(source, R.id.tv_add_cut_price, "field 'tv_add_cut_price'", TextView.class);
    target.ll_add_view = Utils.findRequiredViewAsType(source, R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    target.tv_choose_day = Utils.findRequiredViewAsType(source, R.id.tv_choose_day, "field 'tv_choose_day'", TextView.class);
    target.tv_choose_price = Utils.findRequiredViewAsType(source, R.id.tv_choose_price, "field 'tv_choose_price'", TextView.class);
    target.tv_choose_time = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tv_choose_time'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll_add_new = Utils.findRequiredViewAsType(source, R.id.ll_add_new, "field 'll_add_new'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CutPriceActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once;
    // the fields are nulled to drop the view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cut_price = null;
    target.tv_add_cut_price = null;
    target.ll_add_view = null;
    target.tv_choose_day = null;
    target.tv_choose_price = null;
    target.tv_choose_time = null;
    target.tv_add = null;
    target.ll_add_new = null;

    super.unbind();
  }
}
