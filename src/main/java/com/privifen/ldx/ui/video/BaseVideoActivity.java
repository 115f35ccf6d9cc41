/*
 * Ties one video view's playback to the activity lifecycle: it resumes on resume, pauses on pause
 * and is released on destroy. Back presses go to the player first. Subclasses assign mVideoView;
 * while it is null every hook skips the player.
 */
package com.privifen.ldx.ui.video;

import com.common.baselibrary.base.BaseActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

public abstract class BaseVideoActivity<T extends VideoView> extends BaseActivity {

    /**
     * Set by the subclass; the lifecycle hooks below check it for null before each use.
     */
    protected T mVideoView;

    /**
     * 子类可继承重写此方法，返回自己自定义的VideoViewManager
     */
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the player does not consume the back press (for example to leave fullscreen)
        // does the activity handle it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
