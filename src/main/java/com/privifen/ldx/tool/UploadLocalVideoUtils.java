/*
 * Extracts a frame from a local video file and saves it as a JPEG in an app folder at the root of
 * external storage. getVideoImagePath chains createVideoThumbnail and saveFile, and returns null
 * when no frame could be read or the write fails. Because getVideoImagePath always uses the same
 * file name, each call overwrites the same image.
 */
package com.privifen.ldx.tool;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadLocalVideoUtils {

    /**
     * 将bitmap保存成图片到SD卡
     */
    public static File saveFile(Bitmap bm, String picName) throws IOException {
        // mkdir below creates only this last directory level.
        String path = Environment.getExternalStorageDirectory() + "/" + "app";
        File tmpDir = new File(path);
            if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }


        // picName gets a .jpg suffix, and an existing file with that name is overwritten.
        File file = new File(path + "/" + picName + ".jpg");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // Quality is 80 on JPEG's 0–100 scale. The finally block closes the stream even if
            // compression or flushing throws, and the IOException then reaches the caller.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return file;

    }

    /**
     * 得到本地视频的缩略图并保存为文件
     */
    public static File getVideoImagePath(String path) {

        Bitmap bitmap = createVideoThumbnail(path);
        if (bitmap != null) {
            Log.e("bbbbbbbbb", "不为空");
        }
        // A video with no readable frame yields null rather than a file.
        if (bitmap == null) {
            return null;
        }

        try {
            File file = saveFile(bitmap, "来店秀");
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 得到本地视频的缩略图
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        // Always true on current API levels; MediaMetadataRetriever was added in API 10.
        if (Build.VERSION.SDK_INT >= 10) {

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                // Time 0 with OPTION_CLOSEST_SYNC takes the sync frame nearest the start.
                // setDataSource throws IllegalArgumentException for a bad path, and that exception
                // propagates to the caller.
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                try {
                    // Runs in finally so the retriever is released even when setDataSource or
                    // frame extraction throws.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
