/*
 * Uploads one video file to Qiniu storage using chunked transfer whose progress is recorded in the
 * app cache directory, then reports the result through OnVideoCallBackListener. The Builder holds
 * the context, file, token and listener, and build() needs the context, file and token already
 * set. build() creates the recorder and a KeyGenerator that names each record after the upload key
 * and the reversed file path. It then starts the upload and returns an empty
 * UploadVideoZoneManager, so results arrive only through the listener. The stored name is a random
 * UUID ending in .mp4.
 */
package com.privifen.ldx.ui.release.widge;

import android.content.Context;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.LogUtil;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

public class UploadVideoZoneManager {

    public static class Builder {
        private Context context;
        private File file;
        private String qinNiuYunToken;
        private OnVideoCallBackListener onVideoCallBackListener;

        public Builder setOnVideoCallBackListener(OnVideoCallBackListener onVideoCallBackListener) {
            this.onVideoCallBackListener = onVideoCallBackListener;
            return this;
        }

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

        public UploadVideoZoneManager build() {
            // If FileRecorder cannot be created the exception is printed and the recorder stays
            // null.
            // dirPath is the app's cache directory, used both for the recorder and as the
            // parent in the key generator.
            String dirPath = context.getCacheDir().getAbsolutePath();
            FileRecorder fileRecorder = null;
            try {
                fileRecorder = new FileRecorder(dirPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The key generator gives the recorder one record name per upload. gen(key, File)
            // builds that name and, when a record file already exists, logs its lines before
            // returning.
            KeyGenerator k = new KeyGenerator() {
                @Override
                public String gen(String key, File f) {
                    // Example: key abc.mp4 and file /sdcard/v.mp4 give abc.mp4_._4pm.v/dracds/ as
                    // the name.
                    String tmpFileName = key + "_._" + new StringBuffer(f.getAbsolutePath()).reverse();
                    LogUtil.d(tmpFileName);
                    // The record file lives directly in dirPath under the URL-safe Base64 form of
                    // tmpFileName, so slashes from the path never create subdirectories.
                    File file = new File(dirPath, UrlSafeBase64.encodeToString(tmpFileName));
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                        try {
                            String str = "";
                            int currentLine = 1;
                            // Each line is only logged with a 1-based counter; reading the record
                            // never changes the returned name.
                            while ((str = bufferedReader.readLine()) != null) {
                                LogUtil.d("line " + currentLine + ": " + str);
                                currentLine++;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                bufferedReader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // A missing record file, as on a first upload of this file, is printed and
                        // ignored.
                        e.printStackTrace();
                    }
                    // The unencoded tmpFileName is returned whether or not the record file was
                    // read.
                    return tmpFileName;
                }

                @Override
                public String gen(String fullUrlPath, String fileFullPath) {
                    return null;
                }
            };
            // 256kb分片大小
            Configuration configuration = new Configuration.Builder().chunkSize(256 * 1024)
                    .putThreshold(512 * 1024).connectTimeout(10) // 连接超时10秒
                    .responseTimeout(60) // 服务器响应超时60秒
                    .recorder(fileRecorder) // recorder分片上传时，已上传片记录器。默认null
                    .recorder(fileRecorder, k) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                    .build();
            // Files above the 512 KB putThreshold are sent in 256 KB chunks, so a 1.5 MB file goes
            // in six chunks. The second recorder call passes the key generator k together with the
            // same recorder.
            UploadManager uploadManager = new UploadManager(configuration);
            // 设置进度
            UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // Progress is only logged; the listener receives no progress updates.
                    Log.e("ysm====", "当前进度=====" + percent);
                }
            }, null);
            // 上传文件的名字，以uuid+mp4的格式
            String fileName =  UUID.randomUUID().toString()+".mp4";
            // Completion is handled as in UploadVideoManager. Status 200 yields the URL built from
            // the returned key, any other status passes info.error to onVideoUploadError, and
            // exceptions inside the handler are printed.
            uploadManager.put(file, fileName, qinNiuYunToken, (key, info, response) -> {
                try {
                    // 存储文件的地址
                    if (info.statusCode == 200) {
                        // 上传视频的地址
                        String fileUrl = "http://video.media.example/" + key;
                        // 回调给传进来的人，已经上传成功了
                        if(onVideoCallBackListener != null){
                            onVideoCallBackListener.onVideoUploadSuccess(fileUrl);
                        }
                    } else {
                        // 上传失败了
                        if(onVideoCallBackListener != null){
                            onVideoCallBackListener.onVideoUploadError(info.error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, uploadOptions);
            // The returned object has no fields or methods; the asynchronous put carries on after
            // build() returns.
            return new UploadVideoZoneManager();
        }
    }

    public interface OnVideoCallBackListener {
        // 上传成功
        void onVideoUploadSuccess(String fileUrl);

        // 上传失败
        void onVideoUploadError(String errorInfo);
    }

    /**
     * Its complete signature matches the parameters of the completion handler passed to put.
     */
    public interface OnUploadListener {
        void complete(String key, ResponseInfo info, JSONObject response);
    }
}
