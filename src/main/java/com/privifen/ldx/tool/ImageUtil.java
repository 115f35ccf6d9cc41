package com.privifen.ldx.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privifen.ldx.R;

/**
 * Glide loading of network pictures, cached in memory and on disk, with a placeholder while
 * loading and when the url is empty or fails.
 */
public class ImageUtil {

    /** Pictures and avatars in lists. */
    public static void loadImageMemory(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_default_image);
    }

    /** The logged-in user's avatar. */
    public static void loadImageLoginDoctorMemory(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_default_image);
    }

    /** An uploaded picture (e.g. a video cover). */
    public static void loadImagePicMemory(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_default_image);
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
