package com.common.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in the app's shared preferences (e.g. the logged-in user's JSON).
 */
public class SharedPreferencesUtil {
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(SharedPrefHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Android keeps one preferences object per file, so every instance shares the same data. */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
