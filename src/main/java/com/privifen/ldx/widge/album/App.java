package com.privifen.ldx.widge.album;

import android.annotation.SuppressLint;
import android.content.Context;

import com.common.baselibrary.BaseLibraryApplication;

/**
 * The app's Application: keeps the application context for the screens and helpers.
 */
public class App extends BaseLibraryApplication {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private static VideoProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The video proxy that playback URLs go through. */
    public static VideoProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new VideoProxy();
        }
        return proxy;
    }

    /**
     * Stand-in for a caching video proxy (no such library is served here): playback goes to the
     * source URL itself.
     */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
