/*
 * Adds click action codes 101 to 103 on top of JZUserAction.
 */
package com.ys.videolibrary.videoview;

public interface JZUserActionStd extends JZUserAction {

    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
    int ON_CLICK_START_WIFIDIALOG = 103;
}
