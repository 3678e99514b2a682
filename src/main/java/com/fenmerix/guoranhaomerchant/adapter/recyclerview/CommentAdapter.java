/*
 * Shows one row per customer comment in a RecyclerView: avatar, user name, date, three star
 * ratings and a detail button. The list passed to the constructor is kept by reference, not
 * copied, so the RecyclerView sees changes to it only after the adapter is notified.
 * onBindViewHolder stores the row's position in the button tag and registers the adapter itself as
 * the click listener. onClick then reads the tag back and passes the view and position to the
 * listener set through setOnItemClickListener, if there is one.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyImageView;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;
import com.fenmerix.guoranhaomerchant.model.CommentModel;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemConfirmClickListener onItemConfirmClickListener;
    private List<CommentModel.DataBean.PageBean.ObjectsBean> commentPagesObjects;

    public CommentAdapter(List<CommentModel.DataBean.PageBean.ObjectsBean> commentPagesObjects, Context context) {
        this.commentPagesObjects = commentPagesObjects;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so RecyclerView can add the row itself. Passing
        // the parent still lets the row's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        RecyclerView.ViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // The tag is set again on every bind because holders are recycled. Otherwise a reused
        // button would report the position of the row it showed before.
        viewHolder.btInfo.setTag(position);
        viewHolder.btInfo.setOnClickListener(this);
        // Glide loads the avatar URL asynchronously and puts image_empty in the view if the load
        // fails.
        Glide.with(mContext).load(commentPagesObjects.get(position).getUserFaceImg()).error(R.drawable.image_empty).into(viewHolder.avatar_image);
        viewHolder.comment_username.setText(commentPagesObjects.get(position).getUserName());
        // Keeps only the first 11 characters of the creation time. The string must therefore be at
        // least 11 characters long, or substring throws StringIndexOutOfBoundsException.
        viewHolder.tv_comment_date.setText(commentPagesObjects.get(position).getCreateTime().substring(0, 11));
        // Each score is halved for its star view, so a score of 7 gives 3.5.
        viewHolder.rbAttitud.addViewStar(commentPagesObjects.get(position).getService() / 2f, 10);
        viewHolder.rbGood.addViewStar(commentPagesObjects.get(position).getGoods() / 2f, 10);
        viewHolder.rbSpeed.addViewStar(commentPagesObjects.get(position).getSpeed() / 2f, 10);
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so the constructor must receive a non-null list.
        return commentPagesObjects.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was boxed as an Integer in onBindViewHolder. Unboxing it here assumes the click
        // came from a button bound that way.
        int position = (int) v.getTag();
        // Clicks that arrive before a listener is set are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemConfirmClickListener(OnItemConfirmClickListener onItemConfirmClickListener) {
        this.onItemConfirmClickListener = onItemConfirmClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemConfirmClickListener {
        void onItemConfirmClick(View view, int position);
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the inherited itemView field and holds the same root view.
         */
        public View itemView;
        @BindView(R.id.avatar_image_view)
        MyImageView avatar_image;//头像
        @BindView(R.id.tv_comment_username)
        TextView comment_username;//用户名称
        @BindView(R.id.tv_comment_date)
        TextView tv_comment_date;//评论日期
        @BindView(R.id.rb_attitude)
        MyStarView rbAttitud;//态度
        @BindView(R.id.rb_good)
        MyStarView rbGood;
        @BindView(R.id.rb_speed)
        MyStarView rbSpeed;//速度
        @BindView(R.id.bt_info)//详情按钮
                Button btInfo;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields through the matching ViewBinding class, which looks up
            // every annotated id in itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
