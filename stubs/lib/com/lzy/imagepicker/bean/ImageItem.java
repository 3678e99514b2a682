/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): one picture the picker hands back.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
