/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.rest): a request with its form parameters, files,
 * cache key and mode; a POST with files goes as multipart form data.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    String cacheKey;
    CacheMode cacheMode = CacheMode.DEFAULT;
    Proxy proxy;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
    }

    public void add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            files.add(new Object[]{key, binary});
        }
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    okhttp3.Request build() {
        if (method == RequestMethod.GET) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (String[] p : params) {
                builder.addQueryParameter(p[0], p[1]);
            }
            return new okhttp3.Request.Builder().url(builder.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) {
                form.add(p[0], p[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) {
                multipart.addFormDataPart(p[0], p[1]);
            }
            for (Object[] f : files) {
                Binary binary = (Binary) f[1];
                multipart.addFormDataPart((String) f[0], binary.getFile().getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), binary.getFile()));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
