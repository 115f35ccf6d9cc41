/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videoplayer.util.L), not served under this package name.
 * Hands on to the served xyz.doikki logger.
 */
package com.dueeeke.videoplayer.util;

public final class L {

    private L() {
    }

    public static void i(String msg) {
        xyz.doikki.videoplayer.util.L.i(msg);
    }
}
