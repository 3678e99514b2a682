/*
 * Finds the goods logo, goods name, comment text, star view and photo grid inside a detail row. It
 * assigns each one, cast to its type, to a field of CommentDetailAdapter.CommentViewHolder. unbind
 * nulls those fields and the stored holder, so it works once and throws IllegalStateException on a
 * repeat call.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;

public class CommentDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentDetailAdapter.CommentViewHolder target;

  @UiThread
  public CommentDetailAdapter$CommentViewHolder_ViewBinding(
      CommentDetailAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from the row layout.
    target.ivGoodLogo = Utils.findRequiredViewAsType(source, R.id.iv_goodsLogo, "field 'ivGoodLogo'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.mvStar = Utils.findRequiredViewAsType(source, R.id.mv_star, "field 'mvStar'", MyStarView.class);
    target.photoWall = Utils.findRequiredViewAsType(source, R.id.photo_wall, "field 'photoWall'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodLogo = null;
    target.tvGoodName = null;
    target.tvComment = null;
    target.mvStar = null;
    target.photoWall = null;
  }
}
