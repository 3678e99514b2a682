/*
 * Callback for HttpUtils download requests; each method receives the matching NoHttp download
 * event unchanged, with the what value given when the download was queued.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import com.yanzhenjie.nohttp.Headers;

public interface DownLoadCallBack<T> extends HttpListener {
    /**
     * 下载开始
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders,
                 long allCount);

    /**
     * 发生错误
     */
    void onDownloadError(int what, Exception exception);

    /**
     * 下载中
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * 下载完成
     */
    void onFinish(int what, String filePath);

    /**
     * 下载取消
     */
    void onCancel(int what);



}
