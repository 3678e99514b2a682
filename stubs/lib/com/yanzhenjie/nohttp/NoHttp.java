/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by any registry here): creates requests
 * and the queues that send them with okhttp, replying on the main thread.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class NoHttp {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    /** the queues' worker threads (three, as many requests run at once) */
    public static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }

    /** The error type the listeners tell apart for an okhttp failure. */
    public static IOException toError(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage());
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage());
        }
        return new NetworkError(String.valueOf(e));
    }
}
