/*
 * Stand-in for KLog (com.socks.library.KLog), which no registry serves. Logs to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
