/*
 * Converts dp to whole pixels with App.context's screen density, rounding to nearest: 10 dp at
 * density 1.5 gives 15.
 */
package com.privifen.ldx.tool;

import com.privifen.ldx.widge.album.App;

public class UIHelper {

    public static int dip2px(int dp) {
        return (int) (dp * App.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
