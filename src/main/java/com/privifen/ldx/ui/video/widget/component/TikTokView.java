package com.privifen.ldx.ui.video.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.privifen.ldx.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * Control component of one feed page: shows the cover until the video plays, a play icon while
 * paused, and reports the player's state to its PlayCallBack (the page's loading line).
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    public interface PlayCallBack {
        void playInit();

        void playing();

        void playOnPause();

        void playError();
    }

    private final ImageView thumb;
    private final ImageView playBtn;
    private PlayCallBack playCallBack;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        playBtn = findViewById(R.id.play_btn);
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                playBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                if (playCallBack != null) {
                    playCallBack.playInit();
                }
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playBtn.setVisibility(GONE);
                if (playCallBack != null) {
                    playCallBack.playing();
                }
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                playBtn.setVisibility(VISIBLE);
                if (playCallBack != null) {
                    playCallBack.playOnPause();
                }
                break;
            case VideoView.STATE_ERROR:
                if (playCallBack != null) {
                    playCallBack.playError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
