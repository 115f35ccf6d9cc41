/*
 * Pull-to-refresh header for SmartRefreshLayout that shows an animated loading GIF loaded with
 * Glide from a drawable resource. Its callbacks toggle the root container's visibility after a 200
 * ms delay each: initialization, dragging and animation start show it, while finishing and every
 * state change hide it. The remaining callbacks only log or do nothing, and primary colors are
 * ignored.
 */
package com.privifen.ldx.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomerGifRefreshHeader extends LinearLayout implements RefreshHeader {


    private ImageView gifImage;
    private LinearLayout root;

    public CustomerGifRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomerGifRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerGifRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.widget_custom_gif_refresh_header, this);
        gifImage = (ImageView) view.findViewById(R.id.gifImage);
        root = (LinearLayout) view.findViewById(R.id.root);
        // Memory caching stays on and Glide's disk cache keeps all variants, so later headers can
        // reuse the cached GIF.
        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asGif().load(R.drawable.loading2).apply(options).into(gifImage);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
        Log.e("ysm===", "onInitialized");
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.e("ysm===", "onReleased");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.e("ysm===", "onStartAnimator");
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        root.postDelayed(() -> root.setVisibility(GONE), 200);
        // Returning 0 lets the layout finish without waiting for a header completion animation.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        Log.e("ysm===", "onHorizontalDrag");
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        Log.e("ysm===", "isSupportHorizontalDrag");
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Log.e("ysm===", "onStateChanged");
        // Posted with the same 200 ms delay as the show calls, so whichever call was posted last
        // decides the final visibility.
        root.postDelayed(() -> root.setVisibility(GONE), 200);
    }

    @Override
    public View getView() {
        return this;
    }
}
