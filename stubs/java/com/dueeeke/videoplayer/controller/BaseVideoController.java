/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videoplayer.controller.BaseVideoController), not served under this package name.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;

public abstract class BaseVideoController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    public BaseVideoController(Context context) {
        super(context);
    }
}
