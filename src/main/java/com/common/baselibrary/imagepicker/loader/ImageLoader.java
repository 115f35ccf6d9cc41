package com.common.baselibrary.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a picture file of the picker's grid into its cell (width by height pixels).
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
