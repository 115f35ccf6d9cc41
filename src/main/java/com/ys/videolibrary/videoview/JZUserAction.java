package com.ys.videolibrary.videoview;

/**
 * The player's user actions; the codes in use are the standard player's, in JZUserActionStd.
 */
public interface JZUserAction {
}
