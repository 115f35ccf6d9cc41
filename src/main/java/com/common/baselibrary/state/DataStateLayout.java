/*
 * A FrameLayout whose own child is the content. The loading, empty and error views are created on
 * first request and added over it, and after that they are only shown or hidden. show makes at
 * most one of them visible, and when none is, the content shows through.
 */
package com.common.baselibrary.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.baselibrary.R;

/**
 * Wraps a screen's content and shows one of four states over it: the content, loading, empty or
 * error. A click on the error state asks the OnTryAgainListener to load again.
 */
public class DataStateLayout extends FrameLayout {

    public interface OnTryAgainListener {
        void onTryAgain();
    }

    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnTryAgainListener onTryAgainListener;

    /**
     * Only the attribute constructor exists, so the layout is inflated from XML with the content
     * inside it.
     */
    public DataStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
    }

    public void showContentLayout() {
        show(null);
    }

    public void showLoadingLayout() {
        // Built once; later calls only show it again.
        if (loadingView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText(R.string.state_loading);
            box.addView(text);
            loadingView = addState(box);
        }
        show(loadingView);
    }

    public void showEmptyLayout() {
        if (emptyView == null) {
            emptyView = (TextView) addState(stateText(R.string.state_empty));
        }
        show(emptyView);
    }

    public void showErrorLayout() {
        if (errorView == null) {
            errorView = (TextView) addState(stateText(R.string.state_error));
            // The listener is read at click time, so one set after the error view exists still
            // applies.
            errorView.setOnClickListener(v -> {
                if (onTryAgainListener != null) {
                    onTryAgainListener.onTryAgain();
                }
            });
        }
        show(errorView);
    }

    private TextView stateText(int textRes) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(textRes);
        return text;
    }

    private View addState(View view) {
        // Clickable and opaque white, a state view hides the content and keeps taps from reaching
        // it.
        view.setClickable(true);
        view.setBackgroundColor(0xFFFFFFFF);
        // Added after the content, so it is drawn on top.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the given state view over the content, or the content alone for null. */
    private void show(View state) {
        // The content itself is never hidden, only covered or uncovered; state views not created
        // yet are skipped.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == state ? VISIBLE : GONE);
                if (v == state) {
                    // bringToFront keeps the visible state above any child added later.
                    v.bringToFront();
                }
            }
        }
    }
}
