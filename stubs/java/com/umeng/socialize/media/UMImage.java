/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage), which no registry serves:
 * the image to share (a bitmap, file, resource id or URL) and its thumbnail. No service is
 * reached, so neither is kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
