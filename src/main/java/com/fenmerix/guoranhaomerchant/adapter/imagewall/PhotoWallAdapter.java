/*
 * For each picture URL in the array, reuses the recycled view when it is an ImageView, sizes it to
 * a square and loads the URL with Glide, showing image_empty until the picture arrives.
 */
package com.fenmerix.guoranhaomerchant.adapter.imagewall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;

/**
 * The pictures of a review in its GridView: one square cell per picture URL, as wide as a column.
 */
public class PhotoWallAdapter extends ArrayAdapter<String> {
    private final GridView photoWall;

    public PhotoWallAdapter(Context context, int textViewResourceId, String[] imageUrls, GridView photoWall) {
        // The array backs getItem and getCount.
        super(context, textViewResourceId, imageUrls);
        this.photoWall = photoWall;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // Before the grid has laid out its columns, getColumnWidth may not be positive, and the
        // cell then falls back to WRAP_CONTENT. Once the width is known, for example 240 px, the
        // cell becomes 240 by 240.
        int size = photoWall.getColumnWidth() > 0 ? photoWall.getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(getItem(position)).placeholder(R.drawable.image_empty).into(image);
        return image;
    }
}
