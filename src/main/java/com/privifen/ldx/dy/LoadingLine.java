/*
 * Animates itself: onDraw requests the next frame each time it draws. The time since the last
 * visibility change sets the phase within an 800 ms cycle.
 */
package com.privifen.ldx.dy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privifen.ldx.R;

/**
 * Loading indicator of a video page: while visible, a line grows from the middle to both edges,
 * fading as it widens, and starts again.
 */
public class LoadingLine extends View {

    private static final long CYCLE_MS = 800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.loading_line));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resetting the start time on every visibility change makes each showing begin with an
        // empty line.
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning without requesting a frame ends the loop while hidden. The next visibility
        // change restarts it through invalidate.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Worked example: 1000 ms after the start, 1000 % 800 = 200, so fraction = 0.25. Then half
        // = width/8, the bar spans a quarter of the width, and alpha = 191.
        float fraction = ((System.currentTimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS;
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        // Schedules the next frame, which keeps the animation running.
        postInvalidateOnAnimation();
    }
}
