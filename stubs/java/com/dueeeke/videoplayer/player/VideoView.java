/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videoplayer.player.VideoView), not served under this package name.
 * The type parameter is kept for the callers' generic use; the served VideoView picks its player.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public class VideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }
}
