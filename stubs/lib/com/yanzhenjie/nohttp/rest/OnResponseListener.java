/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.rest): the callbacks of a queued request, on the
 * main thread: onStart, then onSucceed or onFailed, then onFinish.
 */
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
