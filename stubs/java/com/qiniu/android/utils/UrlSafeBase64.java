/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.utils.UrlSafeBase64), which no registry
 * serves at a matching version: URL-safe Base64 of the UTF-8 bytes, with padding.
 */
package com.qiniu.android.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class UrlSafeBase64 {

    private UrlSafeBase64() {
    }

    public static String encodeToString(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
