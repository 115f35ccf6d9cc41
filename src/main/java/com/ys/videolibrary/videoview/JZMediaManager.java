/*
 * Keeps a single lazily created MediaPlayer for all player views and forwards its callbacks to
 * Jzvd.CURRENT_JZVD. prepare releases any previous player, builds a new one and prepares it
 * asynchronously, and onPrepared marks it ready. Until then the static start, pause and seekTo do
 * nothing and the position queries return 0. Callbacks from a player that has since been replaced
 * are dropped by comparing it with jzMediaInterface. The surface is remembered, so a player
 * created after the texture exists still draws to it.
 */
package com.ys.videolibrary.videoview;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * The one media player all Jzvd views share (android.media.MediaPlayer, the device's renderer).
 * Its events go to the current player view, Jzvd.CURRENT_JZVD.
 */
public class JZMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    private static JZMediaManager instance;

    /** The player of the current source; null while nothing is prepared. */
    public MediaPlayer jzMediaInterface;
    public JZDataSource dataSource;
    private Surface surface;
    /**
     * Set only by onPrepared for the current player and reset by release. It guards every static
     * control, because start, pause and seek on an unprepared MediaPlayer are illegal states.
     */
    private boolean prepared;

    public static JZMediaManager instance() {
        if (instance == null) {
            instance = new JZMediaManager();
        }
        return instance;
    }

    public static boolean isPlaying() {
        MediaPlayer player = instance().jzMediaInterface;
        try {
            // isPlaying can throw IllegalStateException in some player states; that case counts as
            // not playing.
            return player != null && instance().prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void start() {
        if (instance().prepared) {
            instance().jzMediaInterface.start();
        }
    }

    public static void pause() {
        if (instance().prepared) {
            instance().jzMediaInterface.pause();
        }
    }

    public static void seekTo(long position) {
        if (instance().prepared) {
            // The long is cut to int milliseconds, as MediaPlayer.seekTo takes an int.
            instance().jzMediaInterface.seekTo((int) position);
        }
    }

    public static long getCurrentPosition() {
        return instance().prepared ? instance().jzMediaInterface.getCurrentPosition() : 0;
    }

    public static long getDuration() {
        return instance().prepared ? instance().jzMediaInterface.getDuration() : 0;
    }

    /** Opens source in a new player; playback starts once it is prepared, unless the view was paused meanwhile. */
    public void prepare(Context context, JZDataSource source) {
        // Releasing first drops the previous player, so its late callbacks fail the mp ==
        // jzMediaInterface checks below.
        release();
        dataSource = source;
        MediaPlayer player = new MediaPlayer();
        jzMediaInterface = player;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        player.setLooping(source.looping);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        try {
            // A failure here (an unparsable or null URL, an unreachable file) goes through
            // onError, so the current view reaches its error state as it would for an asynchronous
            // error.
            player.setDataSource(context, Uri.parse(source.getCurrentUrl()), source.headerMap);
            // The surface may already exist if the texture became available before prepare;
            // otherwise setSurface attaches it later.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (jzMediaInterface != null) {
            jzMediaInterface.setSurface(surface);
        }
    }

    public void release() {
        if (jzMediaInterface != null) {
            jzMediaInterface.release();
        }
        jzMediaInterface = null;
        dataSource = null;
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != jzMediaInterface) {
            return;
        }
        prepared = true;
        // A view paused while this player prepared starts when it is resumed (goOnPlayOnResume).
        if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD.currentState != Jzvd.CURRENT_STATE_PAUSE) {
            mp.start();
        }
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == jzMediaInterface && Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == jzMediaInterface && Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onError(what, extra);
        }
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // after it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == jzMediaInterface && Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onInfo(what, extra);
        }
        return false;
    }
}
