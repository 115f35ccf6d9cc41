package com.privifen.ldx.video.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privifen.ldx.R;

/**
 * Gesture layer over a video page: a single tap reports play/pause, a double tap reports a like
 * and shows a heart where the finger was.
 */
public class LikeView extends FrameLayout {

    public interface OnLikeListener {
        void onLikeListener();
    }

    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }

    private OnLikeListener onLikeListener;
    private OnPlayPauseListener onPlayPauseListener;
    private final GestureDetector gestureDetector;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPlayPauseListener != null) {
                    onPlayPauseListener.onPlayOrPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (onLikeListener != null) {
                    onLikeListener.onLikeListener();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        int size = getResources().getDimensionPixelSize(R.dimen.like_heart_size);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_like_heart);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(heart, params);
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600)
                .withEndAction(() -> removeView(heart)).start();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener onPlayPauseListener) {
        this.onPlayPauseListener = onPlayPauseListener;
    }
}
