/*
 * Shared string keys for Intent extras that carry a video's URL, title, live flag and
 * seamless-play option.
 */
package com.privifen.ldx.ui.video.util;

/**
 * Intent跳转传递的KEY.
 */

public class IntentKeys {
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String IS_LIVE = "isLive";
    public static final String SEAMLESS_PLAY = "seamless_play";
}
