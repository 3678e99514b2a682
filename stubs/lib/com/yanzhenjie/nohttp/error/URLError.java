/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.error): a failure the queues report by type.
 */
package com.yanzhenjie.nohttp.error;

import java.io.IOException;

public class URLError extends IOException {
    public URLError(String message) {
        super(message);
    }
}
