package com.ys.commontools.tools.titlebar;

import android.view.View;

/**
 * Receives the clicks on a TitleBar's left (back) and right buttons; both do nothing unless
 * overridden.
 */
public abstract class ButtonHandler {

    public void onLeftClick(View v) {
    }

    public void onRightClick(View v) {
    }
}
