/*
 * Callback for POST requests in HttpUtils: onSucceed gets the full body, the status code, and the
 * data parsed according to the chosen type.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import com.yanzhenjie.nohttp.rest.Response;

public interface RequestCallback<T>  extends HttpListener {
    /**
     * 开始
     */
    void onStart(int what);

    void onSucceed(String json, String status, T data);


    /**
     * 当失败时触发这个
     *
     */
    void onFailed(int what, Response<String> response);

    void onFinish(int what);

}
