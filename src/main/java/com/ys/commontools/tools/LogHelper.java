package com.ys.commontools.tools;

import android.util.Log;

public final class LogHelper {

    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Writes msg under tag at level, one of the android.util.Log priorities (Log.VERBOSE ... Log.ASSERT).
     */
    public static void w(String tag, CharSequence msg, int level) {
        Log.println(level, tag, String.valueOf(msg));
    }
}
