/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.rest): sends queued requests with okhttp on worker
 * threads and calls their listeners on the main thread. Replies of 2xx are kept in a cache under
 * the request's cache key, for the cache modes that read it.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.ServerError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestQueue {
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        main.post(() -> listener.onStart(what));
        NoHttp.WORKERS.execute(() -> {
            Response<T> response;
            try {
                response = new Response<>((T) fetch(request), null);
            } catch (IOException e) {
                response = new Response<>(null, e);
            }
            final Response<T> reply = response;
            main.post(() -> {
                if (reply.getException() == null) {
                    listener.onSucceed(what, reply);
                } else {
                    listener.onFailed(what, reply);
                }
                listener.onFinish(what);
            });
        });
    }

    private String fetch(Request<?> request) throws IOException {
        String key = request.cacheKey;
        String cached = key == null ? null : CACHE.get(key);
        if (request.cacheMode == CacheMode.ONLY_READ_CACHE) {
            if (cached == null) {
                throw new IOException("no cache for " + key);
            }
            return cached;
        }
        if (request.cacheMode == CacheMode.NONE_CACHE_REQUEST_NETWORK && cached != null) {
            return cached;
        }
        try {
            okhttp3.Response response = NoHttp.CLIENT.newBuilder().proxy(request.proxy).build()
                    .newCall(request.build()).execute();
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new ServerError("HTTP " + response.code());
            }
            if (key != null) {
                CACHE.put(key, body);
            }
            return body;
        } catch (ServerError e) {
            throw e;
        } catch (IOException e) {
            if (request.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && cached != null) {
                return cached;
            }
            throw NoHttp.toError(e);
        }
    }
}
