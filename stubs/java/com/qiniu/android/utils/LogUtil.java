/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.utils.LogUtil), which no registry serves
 * at a matching version. Logs to android.util.Log.
 */
package com.qiniu.android.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d("Qiniu", msg);
    }
}
