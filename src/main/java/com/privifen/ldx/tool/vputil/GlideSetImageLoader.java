package com.privifen.ldx.tool.vputil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.im.mybanner.ImageLoader;
import com.privifen.ldx.R;

/**
 * Banner picture loader: Glide, with the no-banner picture while loading or when it fails.
 */
public class GlideSetImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(imageView);
    }
}
