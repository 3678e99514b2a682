/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): the response headers of a download.
 */
package com.yanzhenjie.nohttp;

public class Headers {
    final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }
}
