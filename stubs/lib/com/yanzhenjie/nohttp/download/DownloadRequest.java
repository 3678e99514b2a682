/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.download): a file to fetch into a folder, under the
 * name the server gives (Content-Disposition) or else the last part of the URL. With isRange a
 * file left from an earlier attempt is resumed; with isDeleteOld an existing file is replaced.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest {
    final String url;
    final RequestMethod method;
    final String fileFolder;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
