/*
 * Loads images for the preview library with Glide, for both static images and GIFs. Each result is
 * reported back through MySimpleTarget. Both display methods attach a listener that forwards
 * failure or readiness to the target and then returns false, so Glide still applies the error
 * drawable or puts the loaded image into the view itself. onStop and clearMemory pass lifecycle
 * and memory requests straight through to Glide.
 */
package com.privifen.ldx.tool.imagepreview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.privifen.ldx.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {

        // Bound to the fragment, so Glide pauses and clears this request along with the fragment's
        // lifecycle; fitCenter scales the image to fit inside the view without cropping.
        Glide.with(fragment)
                .load(url)
                .error(R.drawable.ic_default_image)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,@Nullable Object model,@Nullable Target<Drawable> target, boolean isFirstResource) {
                        // The Glide exception is dropped; the target only learns that loading
                        // failed.
                        simpleTarget.onLoadFailed(null);
                        // Returning false leaves Glide to show ic_default_image itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource,@Nullable Object model, @Nullable Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide still set the drawable into imageView after
                        // the target has been told.
                        return false;
                    }
                })
                .into(imageView);

    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url,@NonNull ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        // Unlike displayImage, this caches both source data and decoded results on disk, skips
        // Glide's transition animation, applies no fitCenter and falls back to no_banner.
        Glide.with(fragment)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.no_banner)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the Glide requests tied to this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Empties Glide's in-memory caches; Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
