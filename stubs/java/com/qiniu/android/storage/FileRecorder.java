/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.FileRecorder), which no registry
 * serves at a matching version. It keeps its directory check: the directory is created if missing,
 * and a path that is not a directory is refused.
 */
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public final class FileRecorder implements Recorder {

    final File directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.exists()) {
            if (!this.directory.mkdirs()) {
                throw new IOException("mkdir failed: " + directory);
            }
        } else if (!this.directory.isDirectory()) {
            throw new IOException("not a directory: " + directory);
        }
    }
}
