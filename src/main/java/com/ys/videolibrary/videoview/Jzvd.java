/*
 * Base player view: a subclass supplies a layout holding a surface_container, and the state hooks
 * set currentState, which subclasses extend to change their UI. startVideo stops the previous view
 * through releaseAllVideos, makes this view CURRENT_JZVD, puts a fresh TextureView in the
 * container and asks JZMediaManager to prepare the source. The manager's callbacks come back to
 * onPrepared, onAutoCompletion, onError and onInfo. Positions sit in a private SharedPreferences
 * file keyed by URL: written when playback is released midway, zeroed on completion, and read to
 * seek after preparation.
 */
package com.ys.videolibrary.videoview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ys.videolibrary.R;

/**
 * A video player view. One view plays at a time (CURRENT_JZVD) on the shared JZMediaManager;
 * the static goOnPlayOnPause / goOnPlayOnResume / releaseAllVideos act on that one. A position
 * left unfinished is saved per URL and playback of that URL resumes there, until
 * clearSavedProgress.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    /**
     * The one view whose playback JZMediaManager drives, or null. Being static, it keeps that view
     * referenced until releaseAllVideos clears it.
     */
    static Jzvd CURRENT_JZVD;

    /**
     * Stays -1 until setUp. It matches no state constant, so a fresh view is neither playing nor
     * paused for the static controls.
     */
    public int currentState = -1;
    public JZDataSource jzDataSource;
    public ViewGroup textureViewContainer;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        // Runs inside Jzvd's constructor, before subclass field initialisers, so getLayoutId and
        // overriding init still see those fields unset.
        inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.surface_container);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource dataSource, int screen) {
        // Setting up the playing view again stops it first, saving its position, so the manager
        // never keeps playing a source this view no longer holds.
        if (this == CURRENT_JZVD) {
            releaseAllVideos();
        }
        jzDataSource = dataSource;
        onStateNormal();
    }

    /** Plays the source given to setUp from its saved position, stopping whichever view played before. */
    public void startVideo() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        // Must run before CURRENT_JZVD is replaced, since releaseAllVideos stops and resets
        // whichever view is current.
        releaseAllVideos();
        CURRENT_JZVD = this;
        // A new TextureView for each start; its listener hands each available surface to the
        // manager, then detaches and releases it when the texture is destroyed.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface videoSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                videoSurface = new Surface(surface);
                JZMediaManager.instance().setSurface(videoSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                JZMediaManager.instance().setSurface(null);
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.removeAllViews();
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onStatePreparing();
        // Prepare comes after the state change, so an immediate onError from the manager lands on
        // PREPARING and moves it to ERROR.
        JZMediaManager.instance().prepare(getContext(), jzDataSource);
    }

    public boolean isCurrentPlay() {
        // True only while this view is current and the manager still holds this exact source
        // object. After the manager's release its dataSource is null, so this is false.
        return this == CURRENT_JZVD && jzDataSource != null && jzDataSource == JZMediaManager.instance().dataSource;
    }

    public void onPrepared() {
        // Example: a saved 45000 ms on a 60000 ms video seeks to 45 s. A saved 0, or one at or
        // past the duration, plays from the start.
        long saved = getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
        if (saved > 0 && saved < JZMediaManager.getDuration()) {
            JZMediaManager.seekTo(saved);
        }
        // A view paused during preparation stays paused; the manager did not start the player
        // either.
        if (currentState != CURRENT_STATE_PAUSE) {
            onStatePlaying();
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void onAutoCompletion() {
        // A finished video's saved position is reset to 0, so the next start plays from the
        // beginning.
        saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        onStateAutoComplete();
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        // Dropping the player also clears the manager's source, so isCurrentPlay turns false and
        // releaseAllVideos later saves no position.
        JZMediaManager.instance().release();
        onStateError();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /** The player stays in its place: there is no full-screen or tiny window. */
    public void startWindowFullscreen() {
    }

    public void startWindowTiny() {
    }

    /** Pauses the playing or preparing view (e.g. when its screen is paused). */
    public static void goOnPlayOnPause() {
        // Preparing counts too. The player is not yet prepared, so JZMediaManager.pause does
        // nothing, but the PAUSE state keeps onPrepared from starting it.
        if (CURRENT_JZVD != null && (CURRENT_JZVD.currentState == CURRENT_STATE_PLAYING
                || CURRENT_JZVD.currentState == CURRENT_STATE_PREPARING)) {
            JZMediaManager.pause();
            CURRENT_JZVD.onStatePause();
        }
    }

    /** Resumes the view that goOnPlayOnPause (or a tap) paused. */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            CURRENT_JZVD.onStatePlaying();
        }
    }

    /** Stops playback, saving the position reached, and returns the playing view to its start state. */
    public static void releaseAllVideos() {
        Jzvd current = CURRENT_JZVD;
        if (current == null) {
            return;
        }
        // Saves only while this view is playing or paused on its own prepared source with a known
        // duration. After an error or a completion, the last saved value is kept.
        if ((current.currentState == CURRENT_STATE_PLAYING || current.currentState == CURRENT_STATE_PAUSE) && current.isCurrentPlay()
                && JZMediaManager.getDuration() > 0) {
            // A view paused while still preparing has no position yet: its saved one stays.
            saveProgress(current.getContext(), current.jzDataSource.getCurrentUrl(), JZMediaManager.getCurrentPosition());
        }
        CURRENT_JZVD = null;
        JZMediaManager.instance().release();
        current.textureViewContainer.removeAllViews();
        current.onStateNormal();
    }

    private static SharedPreferences progressPrefs(Context context) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }

    static void saveProgress(Context context, String url, long progress) {
        progressPrefs(context).edit().putLong(url, progress).apply();
    }

    static long getSavedProgress(Context context, String url) {
        return progressPrefs(context).getLong(url, 0);
    }

    /** Forgets the saved position of url, or of every URL when url is null. */
    public static void clearSavedProgress(Context context, String url) {
        if (url == null) {
            progressPrefs(context).edit().clear().apply();
        } else {
            progressPrefs(context).edit().remove(url).apply();
        }
    }
}
