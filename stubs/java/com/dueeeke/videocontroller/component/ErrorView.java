/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videocontroller.component.ErrorView), not served under this package name.
 * Hands on to the served xyz.doikki dkplayer artifact, which does the work.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
