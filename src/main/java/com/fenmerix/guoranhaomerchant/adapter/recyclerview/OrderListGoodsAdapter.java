/*
 * Shows an order's goods as a row of images. Each string in the list is passed to Glide as the
 * image source and drawn into one item_order_image cell. The item count follows the list size. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;

import java.util.List;

public class OrderListGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public OrderListGoodsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_image, parent, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imHolder = (ImageViewHolder) holder;
        // Stores the bound position on the row view as its tag.
        imHolder.itemView.setTag(position);
        // An entry equal to "more" gets the more-icon placeholder, and any other entry gets the
        // empty-image placeholder, which Glide shows while loading. equals is called on the entry
        // itself, so list entries must not be null.
        if (list.get(position).equals("more")) {
            Glide.with(context).load(list.get(position)).placeholder(R.mipmap.icon_more).into(imHolder.iv_goods_logo);
        } else {
            Glide.with(context).load(list.get(position)).placeholder(R.drawable.image_empty).into(imHolder.iv_goods_logo);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        ImageView iv_goods_logo;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_goods_logo = (ImageView) itemView.findViewById(R.id.iv_goods_logo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
