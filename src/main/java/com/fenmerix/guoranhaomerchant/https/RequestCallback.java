package com.fenmerix.guoranhaomerchant.https;

/**
 * MyHttpRequest的回调，都在主线程执行
 */
public interface RequestCallback {

    void onStart();

    void onFinish();

    /**
     * @param json 整个返回的json（statusCode为100000）
     */
    void onSucceed(String json);

    /**
     * @param message 失败的原因（服务器返回的statusStr）
     */
    void onFailed(String message);
}
