/*
 * Reads and writes boolean flags in one private preferences file. SharedPreferencesUtil uses the
 * same file name, so both classes see one store.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags in the app's shared preferences.
 */
public class SharedPrefHelper {
    static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk asynchronously, but a following getBoolean already sees the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
