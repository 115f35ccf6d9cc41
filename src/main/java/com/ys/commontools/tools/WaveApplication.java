package com.ys.commontools.tools;

import android.app.Application;

/**
 * The library's Application base.
 */
public class WaveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
