/*
 * Load-more footer for SmartRefreshLayout showing the same loading GIF as the header, plus a label
 * callers can change through setLoadText. Each lifecycle callback posts a visibility change to the
 * root container 200 ms later, showing it on initialization, movement and animation start and
 * hiding it on finish and on every state change. The layout is inflated and attached to this view
 * in the constructor, so the three child lookups rely on ids in that layout.
 */
package com.privifen.ldx.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomerRefreshFoot extends LinearLayout implements RefreshFooter {


    private ImageView gifImage;
    private LinearLayout root;
    private TextView text;

    public CustomerRefreshFoot(Context context) {
        this(context, null);
    }

    public CustomerRefreshFoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerRefreshFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view directly makes the inflated layout the footer's content.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_foot_new_layout, this, true);
        gifImage = (ImageView) view.findViewById(R.id.gifImage);
        root = (LinearLayout) view.findViewById(R.id.root);
        text = (TextView) view.findViewById(R.id.text);
        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asGif().load(R.drawable.loading2).apply(options).into(gifImage);

    }

    /**
     * Replaces the label; nothing else here changes it, so the text stays until set again.
     */
    public void setLoadText(String str) {
        text.setText(str);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
        Log.e("ldx", "onInitialized");
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
        Log.e("ldx", "onMoving");
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.e("ldx", "onReleased");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        root.postDelayed(() -> root.setVisibility(VISIBLE), 200);
        Log.e("ldx", "onStartAnimator");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        root.postDelayed(() -> root.setVisibility(GONE), 200);
        Log.e("ldx", "onFinish");
        // Returning 0 means no extra delay before the layout finishes loading.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        Log.e("ldx", "onFinish");
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer has no no-more-data display of its own.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Every state change, including entering the loading state, schedules a hide; a later show
        // posted by onMoving or onStartAnimator can reverse it.
        root.postDelayed(() -> root.setVisibility(GONE), 200);
        Log.e("ldx", "onStateChanged");
    }

    @Override
    public View getView() {
        return this;
    }
}
