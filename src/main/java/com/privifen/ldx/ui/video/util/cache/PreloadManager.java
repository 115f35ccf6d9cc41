package com.privifen.ldx.ui.video.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the videos of the feed pages near the one on screen: each bound page queues its URL, and
 * a background thread fetches the first PRELOAD_BYTES of it into the cache dir. A video that fits
 * whole is played from the cache. Scrolling pauses preloading; when the feed settles, the pages
 * after the current one (before it when scrolling back) are preloaded again.
 */
public class PreloadManager {

    /** How much of each video is fetched ahead. */
    static final int PRELOAD_BYTES = 1024 * 1024;

    private static PreloadManager sPreloadManager;

    private final File mCacheDir;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-preload");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();
    private boolean mPaused;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /** Queues the video of the page at position; it is fetched at once unless preloading is paused. */
    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty() || mTasks.containsKey(url)) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position);
        mTasks.put(url, task);
        if (!mPaused) {
            task.start();
        }
    }

    /** Drops the task of a page that left the screen, stopping its fetch. */
    public synchronized void removePreloadTask(String url) {
        PreloadTask task = mTasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /** Stops the running fetches while the feed scrolls; the tasks stay queued. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mPaused = true;
        for (PreloadTask task : mTasks.values()) {
            task.cancel();
        }
    }

    /** Starts the queued tasks ahead of position, in the scroll direction. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mPaused = false;
        for (PreloadTask task : mTasks.values()) {
            boolean ahead = isReverseScroll ? task.position < position : task.position > position;
            if (ahead) {
                task.start();
            }
        }
    }

    /** The cached file when the whole video is cached, else the URL itself. */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    /** Whether the first bytes (or all) of the video are in the cache. */
    public boolean isPreloaded(String url) {
        return cacheFile(url).exists() || partFile(url).exists();
    }

    File cacheFile(String url) {
        return new File(mCacheDir, key(url));
    }

    File partFile(String url) {
        return new File(mCacheDir, key(url) + ".part");
    }

    private static String key(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        private Future<?> future;
        private volatile boolean cancelled;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            if (future != null && !future.isDone() || isPreloaded(url)) {
                return;
            }
            cancelled = false;
            future = mExecutor.submit(this);
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            if (cancelled || isPreloaded(url)) {
                return;
            }
            File tmp = new File(mCacheDir, key(url) + ".tmp");
            HttpURLConnection conn = null;
            try {
                mCacheDir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    return;
                }
                long total = code == HttpURLConnection.HTTP_PARTIAL ? totalOfRange(conn) : conn.getContentLengthLong();
                long read = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (read < PRELOAD_BYTES && !cancelled && (n = in.read(buf, 0, (int) Math.min(buf.length, PRELOAD_BYTES - read))) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                    }
                }
                if (cancelled) {
                    tmp.delete();
                } else {
                    boolean whole = read < PRELOAD_BYTES || total == read;
                    tmp.renameTo(whole ? cacheFile(url) : partFile(url));
                }
            } catch (Exception e) {
                tmp.delete();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /** Total length from "Content-Range: bytes 0-99/1234", or -1. */
        private long totalOfRange(HttpURLConnection conn) {
            String range = conn.getHeaderField("Content-Range");
            try {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
