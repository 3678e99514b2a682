/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.error): a failure the queues report by type.
 */
package com.yanzhenjie.nohttp.error;

import java.io.IOException;

public class UnKnownHostError extends IOException {
    public UnKnownHostError(String message) {
        super(message);
    }
}
