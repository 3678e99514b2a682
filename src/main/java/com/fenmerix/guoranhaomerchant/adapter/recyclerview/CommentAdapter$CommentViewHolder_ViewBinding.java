/*
 * Looks up the seven views of a comment row inside the given root view and stores each one, cast
 * to its expected type, in the matching field of a CommentAdapter.CommentViewHolder. The
 * constructor does all the lookups at once, so the holder can be used as soon as it returns.
 * unbind drops those references again and can run only once.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyImageView;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a repeat call is detected.
   */
  private CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, ButterKnife throws an exception
    // whose message uses the quoted text to name the field.
    target.avatar_image = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image'", MyImageView.class);
    target.comment_username = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'comment_username'", TextView.class);
    target.tv_comment_date = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tv_comment_date'", TextView.class);
    target.rbAttitud = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitud'", MyStarView.class);
    target.rbGood = Utils.findRequiredViewAsType(source, R.id.rb_good, "field 'rbGood'", MyStarView.class);
    target.rbSpeed = Utils.findRequiredViewAsType(source, R.id.rb_speed, "field 'rbSpeed'", MyStarView.class);
    target.btInfo = Utils.findRequiredViewAsType(source, R.id.bt_info, "field 'btInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image = null;
    target.comment_username = null;
    target.tv_comment_date = null;
    target.rbAttitud = null;
    target.rbGood = null;
    target.rbSpeed = null;
    target.btInfo = null;
  }
}
