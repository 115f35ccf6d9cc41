package com.ys.commontools.tools;

import com.common.baselibrary.util.ToastUtil;

/**
 * Short toasts; the same as the base library's ToastUtil.showShortToast.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(String message) {
        ToastUtil.showShortToast(message);
    }
}
