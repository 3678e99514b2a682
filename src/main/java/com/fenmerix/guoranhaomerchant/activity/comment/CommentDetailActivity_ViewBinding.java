/*
 * Binds the comment-detail activity's four views (the comment list, its data container, the
 * pull-to-refresh layout and the empty-state panel) to its fields, and clears them again on
 * unbind. The binding has to be created after the activity's layout is in place, and unbind may
 * run only once.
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

public class CommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerviewCommentList = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment_list, "field 'recyclerviewCommentList'", RecyclerView.class);
    target.llCommentListData = Utils.findRequiredViewAsType(source, R.id.ll_comment_list_data, "field 'llCommentListData'", LinearLayout.class);
    target.trefreshCommentList = Utils.findRequiredViewAsType(source, R.id.trefresh_comment_list, "field 'trefreshCommentList'", TwinklingRefreshLayout.class);
    target.llNoDataCommentList = Utils.findRequiredViewAsType(source, R.id.ll_no_data_comment_list, "field 'llNoDataCommentList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind call fails here because the first call nulls the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCommentList = null;
    target.llCommentListData = null;
    target.trefreshCommentList = null;
    target.llNoDataCommentList = null;

    super.unbind();
  }
}
