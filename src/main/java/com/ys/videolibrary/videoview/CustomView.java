package com.ys.videolibrary.videoview;

import android.content.Context;

/**
 * Holder of the customised players.
 */
public final class CustomView {

    private CustomView() {
    }

    /** The standard player for the full-screen paged feeds, which move one instance between pages. */
    public static class MyJzvdStd extends JzvdStd {

        public MyJzvdStd(Context context) {
            super(context);
        }
    }
}
