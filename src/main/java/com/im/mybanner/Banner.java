/*
 * Hosts a ViewPager that fills the frame, and an adapter that builds one ImageView per picture
 * when a page is needed. The loader, listener and rounding flag are read only when a page is
 * built, so changes made after start() reach only pages built later. One Runnable drives
 * auto-play. schedule() cancels any pending post before it posts again, so at most one tick is
 * ever waiting, and the attach and detach callbacks resume or stop it.
 */
package com.im.mybanner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: configure it with setImages / setImageLoader / setDelayTime / setImageRound /
 * setOnBannerListener (each returns the banner), then start(). Pages advance every delayTime ms,
 * wrapping from the last to the first, while the banner is attached; a tap reports the picture's
 * position to the listener.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    /**
     * Filled by copying the caller's list, so later changes to that list don't reach the pager;
     * the adapter counts and indexes this copy.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * Milliseconds between automatic page changes. It is read at each schedule, so a new value
     * takes effect from the next tick.
     */
    private int delayTime = 2000;
    private boolean imageRound;
    /**
     * Set by start(); until then, attaching the view does not begin auto-play.
     */
    private boolean started;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Example: with 3 pictures on page 2, (2 + 1) % 3 = 0, so paging returns to the
                // first picture. With one picture or none the page never moves, but the tick keeps
                // rescheduling itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        // A null list leaves the banner empty instead of failing.
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Rounds the corners of the pictures (8 dp). */
    public Banner setImageRound(boolean imageRound) {
        this.imageRound = imageRound;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the pictures from the first one and starts the automatic paging. */
    public Banner start() {
        // Calling start() again installs a new adapter, which rebuilds every page with the current
        // images and settings.
        viewPager.setAdapter(new ImageAdapter());
        started = true;
        schedule();
        return this;
    }

    private void schedule() {
        // Cancelling first keeps a single tick pending, even though schedule runs from start(),
        // from attach and from the tick itself.
        removeCallbacks(autoPlay);
        // Nothing is posted while the view is detached; onAttachedToWindow calls schedule again to
        // resume.
        if (started && isAttachedToWindow()) {
            postDelayed(autoPlay, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the tick stops; started stays true, so a later attach resumes paging.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, because instantiateItem returns the
            // view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageRound) {
                // Converts 8 dp to pixels: on a screen with density 3.0 the radius is 24 px.
                final float radius = 8 * getResources().getDisplayMetrics().density;
                imageView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The rectangle is taken from the view's current width and height, so the
                        // rounding follows the page's laid-out size.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                // Clipping to the outline is what cuts the corners; the provider on its own only
                // shapes the outline.
                imageView.setClipToOutline(true);
            }
            // Without a loader the page stays blank but still reports taps.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    // position is the adapter index captured when this page was built.
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are discarded, not reused, so a page that comes back is built again by
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
