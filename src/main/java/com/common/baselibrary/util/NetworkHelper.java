/*
 * Reports whether the device has a connected active network, asking the system connectivity
 * service through the object that BaseLibraryApplication.getBaseApplication() returns.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.baselibrary.BaseLibraryApplication;

/**
 * Network state, read through the application context.
 */
public class NetworkHelper {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseLibraryApplication.getBaseApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both make the method return
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
