/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videocontroller.StandardVideoController), not served under this package name.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
