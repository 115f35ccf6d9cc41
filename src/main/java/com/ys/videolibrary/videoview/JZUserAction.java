package com.ys.videolibrary.videoview;

/**
 * Codes of the player's user actions (JZUserActionStd adds the standard player's own).
 */
public interface JZUserAction {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;
}
