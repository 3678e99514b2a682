/*
 * Shows the picked images as bare ImageViews, each loaded by Glide from its ImageItem's path, plus
 * a trailing cell showing addResId while there is room for more.
 */
package com.fenmerix.guoranhaomerchant.adapter.imagepicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 已选图片的列表，不足maxImgCount张时最后一格是添加图片
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageHolder> {
    private final Context context;
    private final List<ImageItem> images;
    private final int maxImgCount;
    /**
     * The drawable resource id shown in the add cell.
     */
    private final int addResId;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount, int addResId) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes to it appear once the
        // adapter is notified.
        this.images = images;
        this.maxImgCount = maxImgCount;
        this.addResId = addResId;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Crops the image to fill its cell, so the cell's shape does not follow the image's
        // proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // A position past the last image can only be the extra add cell, which exists only when
        // getItemCount has counted it.
        if (position < images.size()) {
            Glide.with(context).load(images.get(position).path).into(imageView);
        } else {
            imageView.setImageResource(addResId);
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxImgCount 9 with 3 images gives 4 cells, the fourth being the add cell; with
        // 9 images it gives 9 cells and no add cell; with 0 images there is only the add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
