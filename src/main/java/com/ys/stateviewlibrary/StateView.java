package com.ys.stateviewlibrary;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A state overlay injected into a parent view: shows the retry layout over it (the loading and
 * empty layouts it is given are never shown).
 * A click on the retry layout reaches the OnRetryClickListener.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    /** Animates a state layout as it appears. */
    public interface AnimatorProvider {
        Animator showAnimation(View view);
    }

    private int retryResource;
    private AnimatorProvider animatorProvider;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
    }

    /** Adds a StateView over the given parent view, which must be a ViewGroup. */
    public static StateView inject(View parent) {
        StateView stateView = new StateView(parent.getContext());
        ((ViewGroup) parent).addView(stateView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateView.setVisibility(GONE);
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(int loadingResource) {
    }

    public void setAnimatorProvider(AnimatorProvider animatorProvider) {
        this.animatorProvider = animatorProvider;
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showRetry() {
        View retry = show(retryResource);
        retry.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onRetryClick();
            }
        });
    }

    private View show(int layout) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        setVisibility(VISIBLE);
        if (animatorProvider != null) {
            animatorProvider.showAnimation(view).start();
        }
        return view;
    }
}
