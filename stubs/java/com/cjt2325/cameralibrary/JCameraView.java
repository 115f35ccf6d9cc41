/*
 * Stand-in for JCamera (com.cjt2325.cameralibrary.JCameraView), which no registry serves. No camera
 * is opened: the view shows the tip, a back button on the left, a shutter in the middle and a
 * button on the right. The shutter takes a photo (a blank frame of the view's size) unless the
 * features are record-only; recording copies the video in the static field recording, else the
 * file named by the system property ldx.camera.video, into the save folder and reports it; with
 * neither, the error listener is told that no camera is there.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class JCameraView extends FrameLayout {

    /** Features value for recording only (the others take photos). */
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    /** The video the stand-in camera "records"; a test sets it. */
    public static File recording;

    private final TextView tip;
    private String saveVideoPath;
    private int features = 0x103;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button(context, "返回", () -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        }));
        bar.addView(button(context, "拍摄", this::shutter));
        bar.addView(button(context, "更多", () -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        }));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView button(Context context, String text, Runnable action) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        button.setLayoutParams(lp);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private Bitmap frame() {
        return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
    }

    private void shutter() {
        if (features != BUTTON_STATE_ONLY_RECORDER) {
            if (jCameraListener != null) {
                jCameraListener.captureSuccess(frame());
            }
            return;
        }
        File source = recording;
        String setting = System.getProperty("ldx.camera.video");
        if (source == null && setting != null) {
            source = new File(setting);
        }
        File folder = new File(saveVideoPath == null ? getContext().getCacheDir().getPath() : saveVideoPath);
        File target = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        if (source == null || !source.isFile() || (!folder.isDirectory() && !folder.mkdirs())) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(target.getAbsolutePath(), frame());
        }
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    /** Bit rate of the recording; the stand-in copies the given video as it is. */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /** The real view opens the camera here; the stand-in has none to open. */
    public void onResume() {
    }

    public void onPause() {
    }
}
