/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videoplayer.player.VideoViewManager), not served under this
 * package name. Hands on to the served xyz.doikki VideoViewManager, which keeps the players by tag.
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().setPlayOnMobileNetwork(playOnMobileNetwork);
    }

    public void add(VideoView videoView, String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().add(videoView, tag);
    }

    public xyz.doikki.videoplayer.player.VideoView get(String tag) {
        return xyz.doikki.videoplayer.player.VideoViewManager.instance().get(tag);
    }

    public void remove(String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().remove(tag);
    }
}
