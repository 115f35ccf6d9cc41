/*
 * One shared OkHttpClient runs each download asynchronously, and every call starts its own request
 * and file. onDownloadStart, and a failure caused by an invalid url, are called on the caller's
 * thread. All other listener calls come from the OkHttp worker and are posted to mainHandler. The
 * response body is streamed to the file on that worker.
 */
package com.privifen.ldx.tool;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.privifen.ldx.widge.album.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video into the app's movies directory. onDownloadStart runs at once; progress and
 * the outcome are posted to the main thread.
 */
public class DownloadVideoUtil {

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadSuccess(String savedPath);

        void onDownloadFailed(String reason);
    }

    /**
     * Lazily created singleton; get is synchronized, so threads share one instance.
     */
    private static DownloadVideoUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadVideoUtil get() {
        if (instance == null) {
            instance = new DownloadVideoUtil();
        }
        return instance;
    }

    public void download(String url, DownloadListener listener) {
        listener.onDownloadStart();
        Request request;
        // The builder throws on a url it cannot parse. In that case failure is reported at once
        // and no request is made.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            listener.onDownloadFailed("视频地址无效");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // file goes to internal storage instead.
                File dir = App.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (dir == null) {
                    dir = App.context.getFilesDir();
                }
                // The file name comes from the current time in milliseconds, with an .mp4
                // extension.
                File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is turned into an IOException. It then
                    // takes the same delete-and-fail path as read or write errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case no
                    // progress is posted, only success or failure.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Worked example: 4096 of 16384 bytes gives 25. The multiplication
                                // comes first to keep precision, and long arithmetic avoids
                                // overflow on large files. One progress post is made per buffer
                                // read, often repeating the same value.
                                int progress = (int) (done * 100 / total);
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Posted only after both streams have closed, so the file is complete when the
                    // listener receives its path.
                    mainHandler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Removes the partial file before failure is reported.
                    file.delete();
                    mainHandler.post(() -> listener.onDownloadFailed(e.getMessage()));
                }
            }
        });
    }
}
