/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.UploadManager), which no registry
 * serves at a matching version. put() sends the file as a Qiniu form upload (multipart fields token,
 * key, the x: params and file) on a background thread to Configuration's upload URL, reports
 * progress while the file is written, and calls the completion handler on the main thread with the
 * HTTP status, the server's JSON answer and its "error" text.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Each put runs on its own thread: it builds the multipart form, blocks on one OkHttp call with
 * the configured timeouts, turns the status and body into a ResponseInfo, and posts the completion
 * to the main looper. Any exception becomes code -2 when the cancellation signal reports true,
 * else -1. FileBody streams the file in 64 KiB reads and checks cancellation before each write, so
 * a 200 KiB file posts progress 0.32, 0.64, 0.96, then 1.0.
 */
public final class UploadManager {

    /** Qiniu's codes for a request that got no HTTP answer. */
    private static final int NETWORK_ERROR = -1;
    private static final int CANCELLED = -2;

    private final Configuration config;
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            try {
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token);
                if (key != null) {
                    form.addFormDataPart("key", key);
                }
                if (options != null && options.params != null) {
                    for (Map.Entry<String, String> e : options.params.entrySet()) {
                        form.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
                String mime = options == null || options.mimeType == null ? "application/octet-stream" : options.mimeType;
                form.addFormDataPart("file", key == null ? file.getName() : key, new FileBody(file, MediaType.parse(mime), key, options));
                Request request = new Request.Builder().url(config.uploadUrl).post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    try {
                        json = new JSONObject(body);
                    } catch (Exception notJson) {
                        json = null;
                    }
                    String error = response.code() == 200 ? null
                            : json != null && json.has("error") ? json.optString("error") : response.message();
                    info = new ResponseInfo(response.code(), error);
                }
            } catch (Exception e) {
                info = cancelled(options) ? new ResponseInfo(CANCELLED, "cancelled by user")
                        : new ResponseInfo(NETWORK_ERROR, String.valueOf(e.getMessage()));
            }
            final ResponseInfo result = info;
            final JSONObject answer = json;
            main.post(() -> complete.complete(key, result, answer));
        }, "qiniu-upload").start();
    }

    private static boolean cancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    /** The file's bytes, reporting progress and checking the cancellation signal as they go. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final UploadOptions options;

        FileBody(File file, MediaType type, String key, UploadOptions options) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled(options)) {
                        throw new IOException("cancelled by user");
                    }
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (options != null && options.progressHandler != null) {
                        final double percent = total == 0 ? 1.0 : (double) sent / total;
                        main.post(() -> options.progressHandler.progress(key, percent));
                    }
                }
            }
        }
    }
}
