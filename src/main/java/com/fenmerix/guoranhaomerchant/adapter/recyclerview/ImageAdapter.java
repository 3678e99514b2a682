/*
 * Binds each ImageBean's path into an item_image cell, loads it with Glide, and marks the cell
 * selected when the path equals the string stored under "chooseImagePath". Taps are reported with
 * the bound position through a listener that uses GoodsImageListAdapter's interface type and can
 * be set at any time through setOnItemClickListener.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ImageBean;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.List;

/**
 * One group's library images in a grid; the image saved as "chooseImagePath" shows as chosen.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    /**
     * Held by reference, so the caller's edits show only after a notify call.
     */
    private final List<ImageBean> images;
    private final Context mContext;
    private GoodsImageListAdapter.OnItemClickListener onItemClickListener;

    public ImageAdapter(List<ImageBean> images, String paths, Context context) {
        this.images = images;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String path = images.get(position).getImagePath();
        // The stored choice is read on every bind, so a newly saved path shows as selected only
        // once the rows are rebound. Each image path must be non-null, because equals is called on
        // it.
        holder.image.setSelected(path.equals(SPUtil.getString("chooseImagePath")));
        // The placeholder fills the cell until Glide finishes loading the path.
        Glide.with(mContext).load(path).placeholder(R.drawable.image_empty).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after binding. With none
                // set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid rather than failing.
        return images == null ? 0 : images.size();
    }

    public void setOnItemClickListener(GoodsImageListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}
