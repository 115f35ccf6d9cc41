/*
 * Uploads one video file to Qiniu storage through the SDK's UploadManager and reports the outcome
 * through OnVideoCallBackListener. The Builder collects the file, the upload token and the
 * listener. build() starts the upload at once and returns an empty UploadVideoManager, so results
 * reach the caller only through the listener. The file is stored under a random UUID name ending
 * in .mp4, and a status of 200 becomes a file URL built from the returned key.
 */
package com.privifen.ldx.ui.release.widge;

import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.UUID;

public class UploadVideoManager {
    public static class Builder {
        private Context context;
        private File file;
        private String qinNiuYunToken;
        private OnVideoCallBackListener onVideoCallBackListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setQinNiuYunToken(String qinNiuYunToken) {
            this.qinNiuYunToken = qinNiuYunToken;
            return this;
        }

        public Builder setOnVideoCallBackListener(OnVideoCallBackListener onVideoCallBackListener) {
            this.onVideoCallBackListener = onVideoCallBackListener;
            return this;
        }

        /**
         * setFile and setQinNiuYunToken must be called before build(), because put reads both
         * fields immediately. The listener may be left unset, since each call to it is
         * null-checked.
         */
        public UploadVideoManager build() {
            // 设置超时时间并使用 https
            Configuration config = new Configuration.Builder()
                    .connectTimeout(40)
                    .useHttps(true)
                    .useConcurrentResumeUpload(true)
                    .concurrentTaskCount(3)
                    .responseTimeout(40)
                    .build();
            // The configuration above waits 40 s to connect and 40 s for a response, over HTTPS.
            // Resumable uploads send up to three chunks at once.
            UploadManager uploadManager = new UploadManager(config);
            // 设置进度
            UploadOptions uploadOptions = new UploadOptions(null, null, false, (key, percent) -> {
                // 进度回调
            }, null);
            // 上传文件的名字，以uuid+mp4的格式
            String fileName =  UUID.randomUUID().toString()+".mp4";
            // The completion handler runs when the SDK finishes the upload. An exception thrown
            // inside it, including one from the listener, is printed and not rethrown.
            uploadManager.put(file, fileName, qinNiuYunToken, (key, info, response) -> {
                try {
                    // 存储文件的地址
                    if (info.statusCode == 200) {
                        // 上传视频的地址
                        String fileUrl = "http://video.media.example/" + key;
                        // 回调给传进来的人，已经上传成功了
                        if(onVideoCallBackListener != null){
                            // The URL appends the key reported back by the SDK to a fixed host
                            // prefix.
                            onVideoCallBackListener.onVideoUploadSuccess(fileUrl);
                        }
                    } else {
                        // 上传失败了
                        if(onVideoCallBackListener != null){
                            // For any status other than 200, info.error carries the SDK's error
                            // text.
                            onVideoCallBackListener.onVideoUploadError(info.error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, uploadOptions);
            return new UploadVideoManager();
        }
    }

    public interface OnVideoCallBackListener {
        // 上传成功
        void onVideoUploadSuccess(String fileUrl);

        // 上传失败
        void onVideoUploadError(String errorInfo);
    }
}
