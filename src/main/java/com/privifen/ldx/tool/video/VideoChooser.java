/*
 * Gives callers entry points for obtaining videos. chooseVideo and chooseMultiVideos request
 * storage, camera and audio permissions through AndPermission. When all four are granted, they
 * show a bottom menu that opens either CameraVideoActivity to record or ChooseVideoActivity to
 * pick from the gallery, passing the callback along. The deprecated captureVideo instead fires the
 * system video-capture intent with a target file, and the caller confirms the result with isOK in
 * onActivityResult.
 */
package com.privifen.ldx.tool.video;

import android.Manifest;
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
    @Deprecated
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4625;

    @Deprecated
    public static File captureVideo(Activity activity) {
        // The file name is "post" followed by the current time in milliseconds and ".mp4", inside
        // the app's external Movies directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "post" + System.currentTimeMillis() + ".mp4");
        // The permission request is asynchronous, so the file is returned before anything has been
        // recorded into it.
        AndPermission.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(file));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Quality 0 requests low-quality capture.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    int MAX_DURATION_15S = 15;
                    // Limits recording to 15 seconds.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_DURATION_15S);
                    long MAX_SIZE_5M = 5 * 1024 * 1024L;
                    // 5 × 1024 × 1024 = 5,242,880 bytes.
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, MAX_SIZE_5M);
                    // The result arrives in the activity's onActivityResult with request code
                    // 4625.
                    activity.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
                .start();
        LogHelper.e(file.getAbsolutePath());
        return file;
    }


    public static void chooseVideo(Context context, VideoCallback callback) {
        AndPermission.with(context)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    // If fewer than four permissions come back, no menu and no message are shown.
                    if (permissions.size() == 4) {  // 要全部权限都被允许了才能走下一步
                        new BottomMenuDialog.Builder<MenuBean>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnDismissListener(dialog1 -> {
                                }).setOnItemClickListener((dialog, position) -> {
                            // Position 0 is the first menu entry, which records. Any other
                            // position opens the gallery picker.
                            if (position == 0) {

                                CameraVideoActivity.start(context, callback);
                            } else {
                                ChooseVideoActivity.start(context, callback);
                            }
                        }).show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }


    /**
     * Receives a single video file. CameraVideoActivity calls it once recording succeeds.
     */
    public interface VideoCallback {
        void onGetVideo(File file);
    }

    /**
     * Because this extends VideoCallback, chooseMultiVideos can pass it to the same start()
     * methods. CameraVideoActivity calls only the single-file overload.
     */
    public interface MultiVideoCallback extends VideoCallback {
        void onGetVideo(List<File> videos);
    }

    @Deprecated
    public static boolean isOK(int resultCode, int requestCode) {
        // Both the success result and the matching request code are required, so results for other
        // requests are ignored.
        return resultCode == Activity.RESULT_OK && requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE;
    }

    /**
     * Follows the same permission-then-menu path as chooseVideo, but registers no dismiss
     * listener.
     */
    public static void chooseMultiVideos(Context context, MultiVideoCallback callback) {
        AndPermission.with(context)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    if (permissions.size() == 4) {  // 要全部权限都被允许了才能走下一步
                        new BottomMenuDialog.Builder<MenuBean>(context)
                                .setDataList(Arrays.asList("录制", "从相册选择"), MenuBean::new)
                                .setOnItemClickListener((dialog, position) -> {
                                    if (position == 0) {

                                        CameraVideoActivity.start(context, callback);
                                    } else {
                                        ChooseVideoActivity.start(context, callback);
                                    }
                                }).show();
                    }
                })
                .onDenied(permissions -> ToastHelper.show("权限授予失败,请到设置-权限管理中开启！"))
                .start();
    }
}
