/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the shapes of the crop frame.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
