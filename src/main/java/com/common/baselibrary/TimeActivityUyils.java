package com.common.baselibrary;

/**
 * Click debounce: tells whether a click follows the previous one too closely.
 */
public class TimeActivityUyils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** true when called again within MIN_CLICK_DELAY_TIME ms of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
