package com.ys.videolibrary.videoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard player as placed in list rows' layouts (one video per row).
 */
public class MyJzvdStdVideo extends JzvdStd {

    public MyJzvdStdVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
