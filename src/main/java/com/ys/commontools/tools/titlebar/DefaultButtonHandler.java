package com.ys.commontools.tools.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * A ButtonHandler whose left (back) button closes the given activity.
 */
public class DefaultButtonHandler extends ButtonHandler {

    private final Activity activity;

    public DefaultButtonHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
