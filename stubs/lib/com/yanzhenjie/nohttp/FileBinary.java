/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): a file uploaded as one part of a request.
 */
package com.yanzhenjie.nohttp;

import java.io.File;

public class FileBinary implements Binary {
    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    @Override
    public File getFile() {
        return file;
    }
}
