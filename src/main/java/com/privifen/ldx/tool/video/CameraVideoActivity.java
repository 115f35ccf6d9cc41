/*
 * Hosts a portrait, full-screen camera screen whose JCameraView is set to record video only.
 * Callers launch it through start(), which stores a callback in a static field before starting the
 * activity. When recording finishes, the video file goes to that callback and the activity closes.
 * The error and photo-capture paths report back through setResult instead. The camera view follows
 * the activity's resume and pause, and the callback is cleared once the activity is finishing.
 */
package com.privifen.ldx.tool.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.common.baselibrary.base.BaseActivity;
import com.privifen.ldx.R;
import com.ys.commontools.tools.ToastHelper;

import java.io.File;

public class CameraVideoActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    /**
     * Static so that start() can hand the callback to the instance the system creates later. Each
     * start() call replaces the previous callback.
     */
    private static VideoChooser.VideoCallback videoCallback;


    /**
     * The callback must be stored before startActivity so that it is already set when
     * recordSuccess fires. The Intent itself carries no extras.
     */
    public static void start(Context context, VideoChooser.VideoCallback callback) {
        videoCallback = callback;
        context.startActivity(new Intent(context, CameraVideoActivity.class));
    }

    @Override
    protected void beforeSetView() {
        // initVideo dereferences jCameraView, so it relies on the view binding already being in
        // place when beforeSetView runs.
        initView();
        initVideo();
    }


    protected int getContentViewLayoutID() {
        return R.layout.activity_camera_video;
    }


    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initVideo() {
        // Recorded videos are saved under a "JCamera" folder at the root of external storage.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        // 仅录像
        jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
        jCameraView.setTip("长按录制视频");
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                // Reports result code 103 with an empty Intent to the launcher, then closes the
                // screen.
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastHelper.show("给点录音权限可以?");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // The saved bitmap's path is returned as the "path" extra under result code 101.
                setResult(101, intent);
                finish();

            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                if (videoCallback != null) {
                    videoCallback.onGetVideo(new File(url));
                }
                finish();
            }
        });
        // The left button closes the screen without delivering anything.
        jCameraView.setLeftClickListener(() -> finish());
        jCameraView.setRightClickListener(() -> ToastHelper.show("Right"));
        Log.i("CJT", DeviceUtil.getDeviceModel());
    }

    protected void requestImmersiveMode() {
        // The flags hide both the status and navigation bars. STICKY lets a swipe show them only
        // temporarily.
        View decorView = getWindow().getDecorView();
        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain so the bars are hidden again after returning from another
        // window.
        if (hasFocus) {
            requestImmersiveMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the camera view can resume its preview along with the
        // activity.
        jCameraView.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
        // isFinishing separates a real close from a temporary pause. The callback therefore
        // survives pause and resume and is dropped only when the screen goes away.
        if (isFinishing()) {
            videoCallback = null;
        }
    }


}
