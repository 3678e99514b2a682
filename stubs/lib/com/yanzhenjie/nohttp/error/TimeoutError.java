/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.error): a failure the queues report by type.
 */
package com.yanzhenjie.nohttp.error;

import java.io.IOException;

public class TimeoutError extends IOException {
    public TimeoutError(String message) {
        super(message);
    }
}
