/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): how the picker shows a picture.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
