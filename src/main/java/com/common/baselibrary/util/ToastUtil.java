/*
 * Shows a short toast through the application object, so callers need no Context of their own.
 */
package com.common.baselibrary.util;

import android.widget.Toast;

import com.common.baselibrary.BaseLibraryApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showShortToast(String message) {
        Toast.makeText(BaseLibraryApplication.getBaseApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
