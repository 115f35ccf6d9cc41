package com.ys.commontools.tools;

import android.content.res.Resources;

/**
 * Screen density helpers that need no Context: they read the system display metrics.
 */
public final class DimensionHelper {

    private DimensionHelper() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }
}
