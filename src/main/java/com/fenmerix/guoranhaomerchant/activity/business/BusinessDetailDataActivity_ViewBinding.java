/*
 * Finds the six views of BusinessDetailDataActivity's detail screen by id and stores them in the
 * activity's fields: five text views and one goods list. It chains to the base binding, which
 * handles the views shared by every activity. Without an explicit root, the search runs over the
 * window's decor view. unbind clears target first, then nulls each field, then lets the base class
 * release its own views, so a repeat call throws.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class BusinessDetailDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessDetailDataActivity target;

  @UiThread
  public BusinessDetailDataActivity_ViewBinding(BusinessDetailDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailDataActivity_ViewBinding(BusinessDetailDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description only feeds the exception thrown when the id is absent or the view is
    // not a TextView.
    target.tv_business_detail_customName = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_customName, "field 'tv_business_detail_customName'", TextView.class);
    target.tvBusinessDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_price, "field 'tvBusinessDetailPrice'", TextView.class);
    // The goods list is bound like the text fields, so the layout must contain a RecyclerView
    // under this id.
    target.recyclerview_goods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'recyclerview_goods'", RecyclerView.class);
    target.tvBusinessDetailPriceCode = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_price_code, "field 'tvBusinessDetailPriceCode'", TextView.class);
    target.tvBusinessDetailPriceTime = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_price_time, "field 'tvBusinessDetailPriceTime'", TextView.class);
    target.tv_business_detail_price_takeAwayNum = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_price_takeAwayNum, "field 'tv_business_detail_price_takeAwayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDetailDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so that any later unbind call hits the null check above.
    this.target = null;

    target.tv_business_detail_customName = null;
    target.tvBusinessDetailPrice = null;
    target.recyclerview_goods = null;
    target.tvBusinessDetailPriceCode = null;
    target.tvBusinessDetailPriceTime = null;
    target.tv_business_detail_price_takeAwayNum = null;

    // Runs after this class's fields are nulled so the base class releases its views last.
    super.unbind();
  }
}
