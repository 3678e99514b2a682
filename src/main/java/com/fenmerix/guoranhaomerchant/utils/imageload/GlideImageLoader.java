/*
 * Lets the image picker show images through Glide, loading the path scaled to the requested width
 * and height, center-cropped, into the given view.
 */
package com.fenmerix.guoranhaomerchant.utils.imageload;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器用Glide显示图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
    }
}
