/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videocontroller.component.PrepareView), not served under this package name.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
