/*
 * Shows the detail of a comment as one row per goods item: logo, name, comment text, a star rating
 * and, when present, a grid of attached pictures. onBindViewHolder reads each row's data from the
 * list given to the constructor and halves the service score for the star view. It also splits the
 * picture string on '@' to feed a PhotoWallAdapter. onClick forwards a view's tagged position to
 * the listener set through setOnItemClickListener.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.imagewall.PhotoWallAdapter;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;
import com.fenmerix.guoranhaomerchant.model.CommentDetailModel;

import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemConfirmClickListener onItemConfirmClickListener;
    private List<CommentDetailModel.DataBean> commentDetailList;

    public CommentDetailAdapter(List<CommentDetailModel.DataBean> commentDetailList, Context context) {
        this.commentDetailList = commentDetailList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail, parent, false);
        RecyclerView.ViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        viewHolder.tvComment.setText(commentDetailList.get(position).getComment());
        // placeholder shows image_empty while Glide fetches the logo.
        Glide.with(mContext).load(commentDetailList.get(position).getGoodsLogo()).placeholder(R.drawable.image_empty).into(viewHolder.ivGoodLogo);
        viewHolder.tvComment.setText(commentDetailList.get(position).getComment());
        // An empty goods name shows "--". A null name would throw NullPointerException at this
        // call.
        if (commentDetailList.get(position).getGoodsName().isEmpty()) {
            viewHolder.tvGoodName.setText("--");
        } else {
            viewHolder.tvGoodName.setText(commentDetailList.get(position).getGoodsName());
        }
        // The service score divided by 2 gives the star value, so 7 becomes 3.5 and 10 becomes
        // 5.0.
        double getServer = Double.valueOf(commentDetailList.get(position).getService()) / Double.valueOf(2.0);
        viewHolder.mvStar.addViewStar(getServer, 15);
        // The grid is hidden first on every bind because holders are recycled. A row without
        // pictures must not keep the grid of a row bound earlier.
        viewHolder.photoWall.setVisibility(View.GONE);
        // The grid is shown only if the first '@'-separated part is non-empty. An empty string
        // splits into one empty part, so the grid stays hidden. "a@b" gives two parts and shows
        // it. A leading '@' also leaves the first part empty and keeps the grid hidden.
        if (getImageList(commentDetailList.get(position).getPics()).length > 0 && !getImageList(commentDetailList.get(position).getPics())[0].isEmpty()) {
            viewHolder.photoWall.setVisibility(View.VISIBLE);
            // A new PhotoWallAdapter is built on each bind from a fresh split of the same string.
            PhotoWallAdapter adapter = new PhotoWallAdapter(mContext, 0, getImageList(commentDetailList.get(position).getPics()), viewHolder.photoWall);
            viewHolder.photoWall.setAdapter(adapter);
        }
    }

    /**
     * String.split drops trailing empty parts, so "a@b@" gives two entries. A null input throws
     * NullPointerException.
     */
    private String[] getImageList(String imgStr) {
        String[] imgStrList;
        imgStrList = imgStr.split("@");
        return imgStrList;

    }

    @Override
    public int getItemCount() {
        // Assumes the list given to the constructor is not null.
        return commentDetailList.size();
    }

    @Override
    public void onClick(View v) {
        // Requires the clicked view to carry an Integer tag; a missing tag fails when it is
        // unboxed.
        int position = (int) v.getTag();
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

    /**
     * Holder for one detail row. ButterKnife fills its annotated fields when the holder is
     * constructed.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.iv_goodsLogo)
        ImageView ivGoodLogo;//商品照片
        @BindView(R.id.tv_goodsName)
        TextView tvGoodName;//商品名称
        @BindView(R.id.tv_comment)
        TextView tvComment;//评论内容
        @BindView(R.id.mv_star)
        MyStarView mvStar;//星级
        @BindView(R.id.photo_wall)
        GridView photoWall;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
