/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.error): a failure the queues report by type.
 */
package com.yanzhenjie.nohttp.error;

import java.io.IOException;

public class ServerError extends IOException {
    public ServerError(String message) {
        super(message);
    }
}
