/*
 * Hosts a portrait, full-screen camera view for recording a video and hands the recorded file back
 * to a caller. A caller goes through start, which parks its callback in a static field before
 * launching. initVideo wires the camera view's listeners, and recordSuccess reads that field to
 * deliver the file. Lifecycle calls are forwarded to the camera view, immersive flags are
 * reapplied on each focus gain, and the static callback is dropped once the activity is finishing.
 */
package com.privifen.ldx.widge.video;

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
     * Static because start is static and the Intent carries no callback; it is set before launch
     * and cleared in onPause when finishing.
     */
    private static VideoChooser.VideoCallback videoCallback;

    /**
     * The callback is stored before the activity is launched, so it is already in place by the
     * time a recording completes.
     */
    public static void start(Context context, VideoChooser.VideoCallback callback) {
        videoCallback = callback;
        Intent intent = new Intent(context, CameraVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        initView();
        initVideo();
    }

    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Sets the save folder under external storage, restricts the view to recording and registers
     * the listeners; every line dereferences jCameraView, so the view must already be bound.
     */
    private void initVideo() {
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        // 仅录像模式
        jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
        jCameraView.setTip("长按录制视频");
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                // Reports the failure with result code 103 and an empty Intent, then closes.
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
                //保存图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                // The saved image path goes back under the "path" extra with result code 101.
                intent.putExtra("path", path);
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
        //左边按钮监听
        jCameraView.setLeftClickListener(this::finish);
        //右边按钮监听
        jCameraView.setRightClickListener(() -> ToastHelper.show("Right"));

        Log.i("CJT", DeviceUtil.getDeviceModel());

    }

    /**
     * Hides the status and navigation bars and lays content out behind them; the sticky flag lets
     * a swipe reveal the bars briefly without leaving the mode.
     */
    protected void requestImmersiveMode() {
        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Stable layout.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide navigation bars
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system clears the hidden-navigation flags when the user interacts, so they are
        // reapplied every time the window regains focus.
        if (hasFocus) {
            requestImmersiveMode();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_camera_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view has its own resume and pause cycle, which is driven from the activity
        // lifecycle here.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
        // Clearing only when finishing keeps the callback across an ordinary pause, yet stops the
        // static field from holding the caller's callback after the activity is gone.
        if (isFinishing()) {
            videoCallback = null;
        }
    }
}
