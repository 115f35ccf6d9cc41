/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos.utils.file.FileUtils), which no registry
 * serves: the file: Uri of a file.
 */
package com.huantansheng.easyphotos.utils.file;

import android.net.Uri;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static Uri getUri(File file) {
        return Uri.fromFile(file);
    }
}
