package com.im.mybanner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner picture (path is an element of Banner.setImages) into its ImageView.
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
