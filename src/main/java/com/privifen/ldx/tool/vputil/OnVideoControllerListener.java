package com.privifen.ldx.tool.vputil;

/**
 * Taps on a video's side controls.
 */
public interface OnVideoControllerListener {
    void onHeadClick();

    void onLikeClick();

    void onCommentClick();

    void onShareClick();
}
