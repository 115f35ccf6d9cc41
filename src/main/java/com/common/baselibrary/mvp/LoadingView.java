package com.common.baselibrary.mvp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.common.baselibrary.R;

/**
 * 附加加载动画的View
 */


public class LoadingView extends View {

    /**
     * Used for both width and height when both measure as wrap content.
     */
    private int viewDefaultSize;
    private int strokeColor;
    private int backgroundStrokeColor;
    private int strokeWidth;
    /**
     * Milliseconds for one full cycle; it sets animationStepSize as 1/duration, so 1000 gives
     * 0.001 progress per millisecond.
     */
    private int animationDuration;

    @SuppressWarnings(("UnusedDeclaration"))
    public LoadingView(Context context) {
        this(context, null);
    }

    @SuppressWarnings(("UnusedDeclaration"))
    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttributes(context, attrs);
        initializePaint();
    }

    /**
     * Resource defaults are read first and XML attributes override them. The step size is computed
     * last so it reflects any overridden duration.
     */
    private void resolveAttributes(Context context, AttributeSet attrs) {
        strokeColor = ContextCompat.getColor(context, R.color.loadingViewDefaultStrokeColor);
        backgroundStrokeColor = ContextCompat.getColor(context, R.color.loadingViewDefaultBackgroundStrokeColor);
        strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.loadingViewDefaultStrokeWidth);
        viewDefaultSize = context.getResources().getDimensionPixelOffset(R.dimen.loadingViewDefaultSize);
        animationDuration = context.getResources().getInteger(R.integer.loadingViewDefaultDuration);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.LoadingView_ringStrokeWidth, strokeWidth);
            strokeColor = typedArray.getColor(R.styleable.LoadingView_ringStrokeColor, strokeColor);
            backgroundStrokeColor = typedArray.getColor(R.styleable.LoadingView_backgroundRingStrokeColor, backgroundStrokeColor);
            animationDuration = typedArray.getInt(R.styleable.LoadingView_animationDuration, animationDuration);
            // The TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }
        animationStepSize = 1f / (float) animationDuration;
    }



    /**
     * Changes only the foreground arc colour; invalidate forces a redraw with it.
     */
    @SuppressWarnings(("UnusedDeclaration"))
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * Null until onSizeChanged runs.
     */
    private RectF drawArea;
    /**
     * Position in the current cycle, from 0 to 1.
     */
    private float animationProgress;
    private float animationStepSize;
    /**
     * Starts at 0, so the first frame's time gap is huge and the clamp in onDraw turns it into a
     * single step.
     */
    private long lastDrawTimeMillis;
    private Paint paint;

    private void initializePaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is applied once here, after resolveAttributes has set it.
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    @SuppressWarnings(("NullableProblems"))
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke lies outside the path, so the rect is inset by half the stroke to keep
        // it inside the view: width 100 with stroke 8 gives a rect from 4 to 96.
        float halfStrokeWidth = (float) strokeWidth / 2;
        drawArea = new RectF(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth, getHeight() - halfStrokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST is the spec a wrap-content dimension usually gets.
        boolean measureWidth = widthMode == MeasureSpec.AT_MOST;
        boolean measureHeight = heightMode == MeasureSpec.AT_MOST;
        //If both wrap their content, use the default size for both
        if (measureWidth && measureHeight) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewDefaultSize, MeasureSpec.EXACTLY);
            // Both dimensions share one spec, so the ring stays square.
            heightMeasureSpec = widthMeasureSpec;
        } else if (measureWidth) {
            //Only the width wraps its content: use the height spec for the width too
            widthMeasureSpec = heightMeasureSpec;
        } else if (measureHeight) {
            //Only the height wraps its content: use the width spec for the height too
            heightMeasureSpec = widthMeasureSpec;
        }
        //Otherwise both are match_parent or a fixed value, so they are left as they are
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float startAngle;
        final float sweepAngle;
        // Canvas angles start at three o'clock, so rotating by 270 degrees puts angle 0 at the
        // top.
        canvas.rotate(270, getWidth() / 2f, getHeight() / 2f);
        // In the first half the arc grows from the top, and in the second half its tail chases the
        // head. Progress 0.25 gives start 0 and sweep 180; progress 0.75 gives start 180 and sweep
        // 180.
        if (animationProgress < 0.5f) {
            startAngle = 0;
            sweepAngle = animationProgress * 2 * 360;
        } else {
            startAngle = (animationProgress - 0.5f) * 2 * 360;
            sweepAngle = 360 - startAngle;
        }
        paint.setColor(backgroundStrokeColor);
        // The full background circle is drawn first, so the coloured arc lies on top of it.
        canvas.drawArc(drawArea, 0, 360, false, paint);
        paint.setColor(strokeColor);
        canvas.drawArc(drawArea, startAngle, sweepAngle, false, paint);
        final long currentTimeMilis = System.currentTimeMillis();
        final float timeDiff = currentTimeMilis - lastDrawTimeMillis;
        final float animationMoveDiff = timeDiff * animationStepSize;
        // A gap worth more than a whole cycle advances by one step only. With duration 1000, a
        // 5000 ms pause gives a diff of 5, so progress grows by just 0.001.
        animationProgress += animationMoveDiff > 1 ? animationStepSize : animationMoveDiff;
        // Past 1 the progress resets to 0 instead of wrapping, so any overshoot is dropped.
        if (animationProgress > 1) {
            animationProgress = 0;
        }
        lastDrawTimeMillis = currentTimeMilis;
        // Invalidating from onDraw asks for the next frame, which keeps the animation running.
        invalidate();
    }
}
