/*
 * Entry points for getting a video. After runtime permissions are granted, a bottom menu offers
 * recording in CameraVideoActivity or picking in ChooseVideoActivity, and the chosen File comes
 * back through VideoCallback.onGetVideo. The deprecated captureVideo and isOK drive the system
 * camera app instead, and the caller checks the result in onActivityResult. Every flow goes
 * through AndPermission, so nothing opens until its grant callback runs.
 */
package com.privifen.ldx.widge.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.utils.file.FileUtils;
import com.privifen.ldx.widge.video.bottomdialog.BottomMenuDialog;
import com.privifen.ldx.widge.video.bottomdialog.MenuBean;
import com.yanzhenjie.permission.AndPermission;
import com.ys.commontools.tools.LogHelper;
import com.ys.commontools.tools.ToastHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class VideoChooser {

    /**
     * Request code that ties the system capture launch to isOK; both must use the same value.
     */
    @Deprecated
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4625;

    @Deprecated
    public static File captureVideo(Activity activity) {
        // The output file sits in the app's own external movies folder and is named "post"
        // followed by the current time in milliseconds.
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "post" + System.currentTimeMillis() + ".mp4");
        AndPermission.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(permissions -> {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // The capture app writes into this URI, which is why write permission on it is
                    // granted with the flag below.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(file));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Quality 0 asks for low quality; the limits cap a clip at 15 seconds and at
                    // 1024*1024*5 = 5,242,880 bytes.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 5L);
                    activity.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
                .start();
        LogHelper.e(file.getAbsolutePath());
        // The File is returned at once, before permission is answered or anything is recorded; it
        // holds a video only after isOK succeeds in the caller's onActivityResult.
        return file;
    }

    @Deprecated
    public static boolean isOK(int resultCode, int requestCode) {
        // Both conditions must hold, so a successful result for any other request code is
        // rejected.
        return resultCode == Activity.RESULT_OK && requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE;
    }

    /**
     * Asks for storage, camera and audio permissions, then lets the user choose between recording
     * and picking; whichever activity opens keeps the callback in a static field until it
     * finishes.
     */
    public static void chooseVideo(Context context, VideoCallback callback) {
        AndPermission.with(context)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted(permissions -> {
                    // The menu is shown only when the granted list holds all four permissions;
                    // otherwise nothing happens here.
                    if (permissions.size()==4) {
                        new BottomMenuDialog.Builder<String>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnDismissListener(dialog -> {

                                })
                                .setOnItemClickListener((item, position) -> {
                                    // Position 0 is the first entry, recording; every other
                                    // position opens the picker.
                                    if (position == 0) {
                                        CameraVideoActivity.start(context, callback);
                                    } else {
                                        ChooseVideoActivity.start(context, callback);
                                    }
                                })
                                .show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }

    /**
     * Follows the same flow as chooseVideo, but takes a MultiVideoCallback. Both activities accept
     * it as a plain VideoCallback, so results arrive through the single-File onGetVideo.
     */
    public static void chooseMultiVideos(Context context, MultiVideoCallback callback) {
        AndPermission.with(context)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted(permissions -> {
                    if (permissions.size()==4) {
                        new BottomMenuDialog.Builder<String>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnItemClickListener((item, position) -> {
                                    if (position == 0) {
                                        CameraVideoActivity.start(context, callback);
                                    } else {
                                        ChooseVideoActivity.start(context, callback);
                                    }
                                })
                                .show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }

    public interface VideoCallback {
        void onGetVideo(File video);
    }

    /**
     * Adds a list overload to the single-file method, so implementers must supply both.
     */
    public interface MultiVideoCallback extends VideoCallback{
        void onGetVideo(List<File> videos);

    }
}
