/*
 * Binds GoodActivityList's single RecyclerView field by id under a source view, which defaults to
 * the activity's decor view, and nulls it on unbind. The lookup fails if the view is missing or is
 * not a RecyclerView.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class GoodActivityList_ViewBinding extends BaseActivity_ViewBinding {
  private GoodActivityList target;

  @UiThread
  public GoodActivityList_ViewBinding(GoodActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodActivityList_ViewBinding(GoodActivityList target, View source) {
    super(target, source);

    this.target = target;

    target.rvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rvGoodList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodActivityList target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodList = null;

    super.unbind();
  }
}
