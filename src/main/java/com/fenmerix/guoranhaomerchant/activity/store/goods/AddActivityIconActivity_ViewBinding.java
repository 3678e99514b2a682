/*
 * Connects AddActivityIconActivity's view fields to the views in its layout and clears them again.
 * The constructor looks up the refresh layout, the list and the empty-state view by id under the
 * given root. It fails if a view is missing or has the wrong type. unbind sets those fields back
 * to null.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class AddActivityIconActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddActivityIconActivity target;

  @UiThread
  public AddActivityIconActivity_ViewBinding(AddActivityIconActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole screen
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivityIconActivity_ViewBinding(AddActivityIconActivity target, View source) {
    super(target, source);

    this.target = target;

    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddActivityIconActivity target = this.target;
    // Nulling target here makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trefresh = null;
    target.rv = null;
    target.ll_no_data = null;

    super.unbind();
  }
}
