package com.privifen.ldx.ui.video.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the video feeds.
 */
public class Utils {

    /**
     * Takes a view out of its parent, so that the one shared player can be added to another page.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
