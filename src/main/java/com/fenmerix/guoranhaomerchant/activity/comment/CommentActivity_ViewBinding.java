/*
 * Finds the seven views of CommentActivity's screen by id and stores them in the activity's
 * fields: the comment list, its data and empty panels, the refresh layout and three star views. It
 * chains to the base binding for shared views. With only the activity given, lookups search the
 * window's decor view. unbind nulls target first, then each field, then calls the base unbind, so
 * calling it twice throws.
 */
package com.fenmerix.guoranhaomerchant.activity.comment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The decor view contains the whole content layout, so all seven ids can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each field name written here must match a @BindView field in CommentActivity, which the
    // activity's annotations name with the same ids.
    target.recyclerviewCommentList = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment_list, "field 'recyclerviewCommentList'", RecyclerView.class);
    target.llCommentListData = Utils.findRequiredViewAsType(source, R.id.ll_comment_list_data, "field 'llCommentListData'", LinearLayout.class);
    target.trefreshCommentList = Utils.findRequiredViewAsType(source, R.id.trefresh_comment_list, "field 'trefreshCommentList'", TwinklingRefreshLayout.class);
    target.llNoDataCommentList = Utils.findRequiredViewAsType(source, R.id.ll_no_data_comment_list, "field 'llNoDataCommentList'", LinearLayout.class);
    // The rb_attitude id fills the field spelled rbAttitud, as the activity declares it.
    target.rbAttitud = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitud'", MyStarView.class);
    target.rbGood = Utils.findRequiredViewAsType(source, R.id.rb_good, "field 'rbGood'", MyStarView.class);
    target.rbSpeed = Utils.findRequiredViewAsType(source, R.id.rb_speed, "field 'rbSpeed'", MyStarView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A null target means the bindings were cleared already.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerviewCommentList = null;
    target.llCommentListData = null;
    target.trefreshCommentList = null;
    target.llNoDataCommentList = null;
    target.rbAttitud = null;
    target.rbGood = null;
    target.rbSpeed = null;

    // Runs last so the base class releases the shared views after these fields are gone.
    super.unbind();
  }
}
