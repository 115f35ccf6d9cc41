/*
 * Copies a video into shared storage in two steps. It inserts a MediaStore row that describes the
 * file, then copies the file's bytes through the output stream the resolver opens for that row.
 */
package com.privifen.ldx.tool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies a video file into the shared Movies collection so the gallery lists it. Returns the
     * new item's Uri, or null when it could not be saved.
     */
    public static Uri saveVideoToSystemAlbum(String videoPath, Context context) {
        File file = new File(videoPath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // From Android 10 (Q) a relative path is given and MediaStore places the file itself.
        // Earlier versions need an absolute DATA path inside the public Movies directory. The MIME
        // type is always video/mp4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        } else {
            File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            movies.mkdirs();
            values.put(MediaStore.Video.Media.DATA, new File(movies, file.getName()).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the row cannot be created, so the file is never read.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        // Any failure here is caught below, including a null stream from openOutputStream, which
        // throws on the first write.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return uri;
        } catch (Exception e) {
            // Deleting the row on failure keeps an empty entry from staying listed.
            resolver.delete(uri, null, null);
            return null;
        }
    }
}
