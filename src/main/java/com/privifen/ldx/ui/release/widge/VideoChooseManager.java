package com.privifen.ldx.ui.release.widge;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.common.baselibrary.activityresult.ActResultRequest;
import com.luck.picture.lib.entity.LocalMedia;
import com.privifen.ldx.widge.video.CameraVideoActivity;
import com.privifen.ldx.widge.video.ChooseVideoActivity;
import com.privifen.ldx.widge.video.VideoChooser;
import com.privifen.ldx.widge.video.bottomdialog.BottomMenuDialog;
import com.privifen.ldx.widge.video.bottomdialog.MenuBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user record a video or pick one from the device's videos, and hands the chosen video to
 * the listener as a LocalMedia (real path and duration in milliseconds). Recording uses the
 * app's own camera screen when the custom camera is set, else the system camera with the record
 * length as its limit. The album is the app's own video grid.
 */
public class VideoChooseManager {

    public interface OnChooseVideoListener {
        void onResult(List<LocalMedia> result);

        void onCancel();
    }

    public static class Builder {
        private final Activity activity;
        private boolean useCustomCamera;
        private int recordVideoSecond = 15;
        private OnChooseVideoListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** One video is always chosen: this and the next two counts are not used. */
        public Builder setMaxSelectNum(int maxSelectNum) {
            return this;
        }

        public Builder setMaxVideoSelectNum(int maxVideoSelectNum) {
            return this;
        }

        public Builder setMinSelectNum(int minSelectNum) {
            return this;
        }

        public Builder setUseCustomCamera(boolean useCustomCamera) {
            this.useCustomCamera = useCustomCamera;
            return this;
        }

        /** The menu has one style. */
        public Builder setWeChatStyle(boolean weChatStyle) {
            return this;
        }

        public Builder setRecordVideoSecond(int recordVideoSecond) {
            this.recordVideoSecond = recordVideoSecond;
            return this;
        }

        public Builder setOnChooseVideoListener(OnChooseVideoListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the menu 录制 / 从相册选择; leaving it without a choice is a cancel. */
        public VideoChooseManager build() {
            boolean[] chosen = {false};
            VideoChooser.VideoCallback callback = this::deliver;
            new BottomMenuDialog.Builder<String>(activity)
                    .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                    .setOnItemClickListener((item, position) -> {
                        chosen[0] = true;
                        if (position != 0) {
                            ChooseVideoActivity.start(activity, callback);
                        } else if (useCustomCamera) {
                            CameraVideoActivity.start(activity, callback);
                        } else {
                            capture();
                        }
                    })
                    .setOnDismissListener(dialog -> {
                        if (!chosen[0] && listener != null) {
                            listener.onCancel();
                        }
                    })
                    .show();
            return new VideoChooseManager();
        }

        /** The system camera, limited to the record length; it answers with the recorded video's Uri. */
        private void capture() {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            new ActResultRequest(activity).startForResult(intent, (resultCode, data) -> {
                File video = resultCode == Activity.RESULT_OK && data != null ? file(data.getData()) : null;
                if (video != null) {
                    deliver(video);
                } else if (listener != null) {
                    listener.onCancel();
                }
            });
        }

        private File file(Uri uri) {
            if (uri == null) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
                return c != null && c.moveToFirst() ? new File(c.getString(0)) : null;
            }
        }

        private void deliver(File video) {
            LocalMedia media = new LocalMedia();
            media.setPath(video.getAbsolutePath());
            media.setRealPath(video.getAbsolutePath());
            media.setMimeType("video/mp4");
            media.setDuration(duration(video));
            List<LocalMedia> result = new ArrayList<>();
            result.add(media);
            if (listener != null) {
                listener.onResult(result);
            }
        }

        private static long duration(File video) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(video.getAbsolutePath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return ms == null ? 0 : Long.parseLong(ms);
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
