/*
 * Pairs an image path with a selection flag that setChoose can change later. Because it is
 * Serializable it can pass through Java object serialization, and its only constructor requires
 * both values.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String imagePath;
    private boolean isChoose = false;

    public ImageBean(String imagePath, boolean isChoose) {
        this.imagePath = imagePath;
        this.isChoose = isChoose;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
