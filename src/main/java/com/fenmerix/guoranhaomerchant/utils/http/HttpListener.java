/*
 * Marker type accepted by HttpUtils.request(), which casts it to RequestCallback or
 * DownLoadCallBack depending on the instance's mode.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

public interface HttpListener {
}
