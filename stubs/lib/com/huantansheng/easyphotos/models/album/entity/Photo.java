/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos, not served by any registry
 * here): one picture handed back by a camera or album request.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public String name;
    public Uri uri;
    public String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }
}
