/*
 * Stand-in for JCamera (com.cjt2325.cameralibrary.util.DeviceUtil), which no registry serves.
 */
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
