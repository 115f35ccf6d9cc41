/*
 * Adds the standard controls to Jzvd by overriding its state hooks: each calls the base to set
 * currentState, then setControls with that state's visibilities. While PLAYING, progressUpdate
 * reposts itself every 300 ms to fill the 0–100 seek bar and the position and duration labels. It
 * stops on its own once the state changes. Clicks on the button, the cover and the video surface
 * all arrive at onClick, which branches on the view id and currentState.
 */
package com.ys.videolibrary.videoview;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ys.videolibrary.R;

/**
 * The standard player: a cover picture (thumbImageView) until playback starts, a play/pause
 * button, a loading spinner and a bottom bar with the position, a seek bar and the duration.
 * Tapping the video shows or hides the controls; the button starts, pauses and resumes.
 */
public class JzvdStd extends Jzvd {

    /**
     * Milliseconds between progress refreshes.
     */
    private static final int PROGRESS_INTERVAL = 300;

    public ImageView thumbImageView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public ViewGroup bottomContainer;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    /**
     * True while the user drags the seek bar, so the refresh loop does not move the thumb under
     * their finger.
     */
    private boolean trackingTouch;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            long duration = JZMediaManager.getDuration();
            // Returning without reposting ends the loop; onStatePlaying restarts it.
            if (currentState != CURRENT_STATE_PLAYING || duration <= 0) {
                return;
            }
            long position = JZMediaManager.getCurrentPosition();
            if (!trackingTouch) {
                // Percentage: position 45000 of duration 60000 gives 75. The multiplication comes
                // first so integer division keeps the precision.
                progressBar.setProgress((int) (position * 100 / duration));
            }
            // formatElapsedTime takes seconds: 45000 ms shows as 00:45.
            currentTimeTextView.setText(DateUtils.formatElapsedTime(position / 1000));
            totalTimeTextView.setText(DateUtils.formatElapsedTime(duration / 1000));
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.jz_thumb);
        startButton = findViewById(R.id.jz_start);
        loadingProgressBar = findViewById(R.id.jz_loading);
        bottomContainer = findViewById(R.id.jz_bottom);
        progressBar = findViewById(R.id.jz_seek);
        currentTimeTextView = findViewById(R.id.jz_current);
        totalTimeTextView = findViewById(R.id.jz_total);
        thumbImageView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackingTouch = false;
                if (isCurrentPlay()) {
                    // Maps the 0–100 bar back to milliseconds: 75 on a 60000 ms video seeks to
                    // 45000. This happens only when this view is current on the manager's source,
                    // and seekTo ignores an unprepared player.
                    JZMediaManager.seekTo(JZMediaManager.getDuration() * seekBar.getProgress() / 100);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.jz_start) {
            // Start button: pause when playing, resume when paused, ignore while preparing, and
            // otherwise (normal, complete, error) start from the saved position.
            if (currentState == CURRENT_STATE_PLAYING) {
                JZMediaManager.pause();
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                JZMediaManager.start();
                onStatePlaying();
            } else if (currentState != CURRENT_STATE_PREPARING) {
                startVideo();
            }
        } else if (id == R.id.jz_thumb) {
            // The cover starts playback only from the initial state.
            if (currentState == CURRENT_STATE_NORMAL) {
                startVideo();
            }
        } else if (id == R.id.surface_container) {
            // A tap on the video toggles the controls according to the bottom bar's visibility,
            // keeping the icon of the current state. Other states ignore the tap.
            boolean shown = bottomContainer.getVisibility() == View.VISIBLE;
            if (currentState == CURRENT_STATE_PLAYING) {
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            } else if (currentState == CURRENT_STATE_PAUSE) {
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingShow();
        // Removing before posting keeps a single refresh loop when PLAYING is entered again.
        removeCallbacks(progressUpdate);
        post(progressUpdate);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        // The refresh loop has already stopped, so the bar is set to full here.
        progressBar.setProgress(100);
    }

    /** Shows the controls: bottom bar, play button (playing: pause icon), spinner, cover. */
    private void setControls(int bottom, int start, boolean playing, int loading, int thumb) {
        bottomContainer.setVisibility(bottom);
        startButton.setVisibility(start);
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        loadingProgressBar.setVisibility(loading);
        thumbImageView.setVisibility(thumb);
    }

    public void changeUiToNormal() {
        setControls(View.INVISIBLE, View.VISIBLE, false, View.INVISIBLE, View.VISIBLE);
    }

    public void changeUiToPreparing() {
        // While preparing, only the spinner and the cover show; the hidden button takes no clicks.
        setControls(View.INVISIBLE, View.INVISIBLE, false, View.VISIBLE, View.VISIBLE);
    }

    public void changeUiToPlayingShow() {
        setControls(View.VISIBLE, View.VISIBLE, true, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPlayingClear() {
        // The clear variants hide every control, leaving only the video.
        setControls(View.INVISIBLE, View.INVISIBLE, true, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPauseShow() {
        setControls(View.VISIBLE, View.VISIBLE, false, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPauseClear() {
        setControls(View.INVISIBLE, View.INVISIBLE, false, View.INVISIBLE, View.INVISIBLE);
    }

    /**
     * Complete and error show the same controls as normal: the play button over the cover.
     */
    public void changeUiToComplete() {
        setControls(View.INVISIBLE, View.VISIBLE, false, View.INVISIBLE, View.VISIBLE);
    }

    public void changeUiToError() {
        setControls(View.INVISIBLE, View.VISIBLE, false, View.INVISIBLE, View.VISIBLE);
    }
}
