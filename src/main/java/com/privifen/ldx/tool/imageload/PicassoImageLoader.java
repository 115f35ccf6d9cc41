package com.privifen.ldx.tool.imageload;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.baselibrary.imagepicker.loader.ImageLoader;
import com.privifen.ldx.R;

import java.io.File;

/**
 * The image picker's loader: shows a picture file in its grid cell (through Glide, the image
 * library the app has).
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop()
                .placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image)
                .into(imageView);
    }
}
