/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by any registry here): a file part of a
 * request, sent as multipart form data.
 */
package com.yanzhenjie.nohttp;

import java.io.File;

public interface Binary {
    File getFile();
}
