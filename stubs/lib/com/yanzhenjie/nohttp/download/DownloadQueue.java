/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.download): runs downloads with okhttp on worker
 * threads, writing into the request's folder and reporting start, progress (0 to 100), the saved
 * file's path or the error to the listener on the main thread.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.URLError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class DownloadQueue {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        NoHttp.WORKERS.execute(() -> {
            try {
                final String path = download(what, request, listener);
                main.post(() -> listener.onFinish(what, path));
            } catch (final IOException e) {
                main.post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    private String download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        HttpUrl url = HttpUrl.parse(request.url);
        if (url == null) {
            throw new URLError("bad url " + request.url);
        }
        String name = url.pathSegments().get(url.pathSize() - 1);
        File folder = new File(request.fileFolder);
        File file = new File(folder, name);
        if (request.isDeleteOld) {
            file.delete();
        }
        long range = request.isRange && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url).method(request.method.name(), null);
        if (range > 0) {
            builder.header("Range", "bytes=" + range + "-");
        }
        okhttp3.Response response;
        try {
            response = NoHttp.CLIENT.newCall(builder.build()).execute();
        } catch (IOException e) {
            throw NoHttp.toError(e);
        }
        try {
            if (!response.isSuccessful()) {
                throw new ServerError("HTTP " + response.code());
            }
            String disposition = response.header("Content-Disposition");
            if (disposition != null && disposition.contains("filename=")) {
                name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                file = new File(folder, name);
            }
            final boolean resume = response.code() == 206;
            final long start = resume ? range : 0;
            final long all = start + response.body().contentLength();
            final Headers headers = new Headers(response.headers());
            main.post(() -> listener.onStart(what, resume, start, headers, all));
            if (!folder.exists() && !folder.mkdirs()) {
                throw new StorageReadWriteError("cannot make " + folder);
            }
            long done = start;
            long began = System.currentTimeMillis();
            int last = -1;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, resume)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    final int progress = all > 0 ? (int) (done * 100 / all) : 0;
                    if (progress != last) {
                        last = progress;
                        final long count = done;
                        final long speed = (done - start) * 1000 / Math.max(1, System.currentTimeMillis() - began);
                        main.post(() -> listener.onProgress(what, progress, count, speed));
                    }
                }
            } catch (IOException e) {
                throw e instanceof ServerError ? e : new StorageReadWriteError(String.valueOf(e));
            }
            return file.getAbsolutePath();
        } finally {
            response.close();
        }
    }
}
