package com.ys.videolibrary.videoview;

import android.content.Context;

/**
 * The standard player under the name the home video screen releases players by.
 */
public class JzvdStdVideo extends JzvdStd {

    public JzvdStdVideo(Context context) {
        super(context);
    }
}
