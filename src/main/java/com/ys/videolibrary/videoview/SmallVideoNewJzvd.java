/*
 * A standard video player view that logs its state and UI changes at error level and adds three
 * behaviours. Clicking the surface toggles between pause and resume through static Jzvd calls.
 * Playback volume follows a mute flag. The bottom control bar is hidden whenever the playing
 * controls are shown. The mute flag is only applied when the view enters the playing state, so
 * setVideoMute must be called before playback starts, or before the next resume, to take effect.
 */
package com.ys.videolibrary.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ys.videolibrary.R;

public class SmallVideoNewJzvd extends JzvdStd {

    public static final String TAG = "SmallVideoNewJzvd";
    /**
     * Defaults to false, so volume is full unless setVideoMute(true) ran before playback reached
     * the playing state.
     */
    private boolean isMute;
    public SmallVideoNewJzvd(Context context) {
        super(context);
    }
    public SmallVideoNewJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
        // The parent handles the click first, then this adds the pause or resume toggle for the
        // surface container.
        int i = v.getId();
        if (i == R.id.surface_container) {
            // Pauses only when the shared media manager is playing and this view is the current
            // player; in every other case, including a click on a non-current view, resume is
            // requested.
            if (JZMediaManager.isPlaying() && isCurrentPlay()) {
                Jzvd.goOnPlayOnPause();
            } else {
                Jzvd.goOnPlayOnResume();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }
    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
      super.onStateNormal();
        // Log.e is used as a trace at error level for every state and UI transition in this class.
        Log.e(TAG, "onStateNormal");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.e(TAG, "onStatePreparing");

    }

    /**  播放开始时按静音设置调整音量 */
    @Override
    public void onStatePlaying() {
        Log.e(TAG, "onStatePlaying");
        super.onStatePlaying();
        // setVolume(0,0) silences both left and right channels, and (1,1) sets both to full.
        if (isMute){
            JZMediaManager.instance().jzMediaInterface.setVolume(0,0);
        }else {
            JZMediaManager.instance().jzMediaInterface.setVolume(1,1);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e(TAG, "onStatePause");
    }

    @Override
    public void onStateError() {
        Log.e(TAG, "onStateError");
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        Log.e(TAG, "onStateAutoComplete");
        super.onStateAutoComplete();
    }

    @Override
    public void changeUiToNormal() {
        Log.e(TAG, "changeUiToNormal");
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        Log.e(TAG, "changeUiToPreparing");
        super.changeUiToPreparing();
    }
    /**  播放时隐藏底部控制栏 */
    @Override
    public void changeUiToPlayingShow() {
        Log.e(TAG, "changeUiToPlayingShow");
        super.changeUiToPlayingShow();
        // Runs after the parent call so this visibility overrides whatever the parent set for the
        // bottom bar.
        bottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        Log.e(TAG, "changeUiToPlayingClear");
        super.changeUiToPlayingClear();
    }
    /**  暂停按钮显示出来 */
    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        Log.e(TAG, "changeUiToPauseShow");
    }
    /**  暂停按钮隐藏 */
    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        Log.e(TAG, "changeUiToPauseClear");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        Log.e(TAG, "changeUiToComplete");
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        Log.e(TAG, "changeUiToError");
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Log.e(TAG, "onAutoCompletion");
    }

    @Override
    public void onInfo(int what, int extra) {
        Log.e(TAG, "onInfo");
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(TAG, "onError");
        super.onError(what, extra);
    }

    @Override
    public void startWindowFullscreen() {
        Log.e(TAG, "startWindowFullscreen");
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
        Log.e(TAG, "startWindowTiny");

    }

    /**
     * Only stores the flag and does not change the current volume; the stored value is applied at
     * the next onStatePlaying.
     */
    public void setVideoMute(boolean isMute) {
        Log.e(TAG, "setVideoMute");
        this.isMute = isMute;
    }


}
