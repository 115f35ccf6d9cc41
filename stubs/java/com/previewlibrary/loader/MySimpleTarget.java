/*
 * Stand-in for the preview library (com.previewlibrary.loader.MySimpleTarget), which no registry
 * serves.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
