/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videocontroller.component.VodControlView), not served under this package name.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
