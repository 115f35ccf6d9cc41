package com.common.baselibrary.util;

import android.util.Log;

/**
 * Logging under the library's tag.
 */
public class LogHelper {
    private static final String TAG = "BaseLibrary";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
