/*
 * An ImageView that sizes itself as a square unless its height is set exactly, and can clip its
 * content to rounded corners. A corner radius from XML turns on rounding. Each size change redraws
 * a rounded-rectangle mask bitmap of the view's size. onDraw draws the image into an offscreen
 * layer and then draws the mask with DST_IN, so only the pixels under the rounded rectangle
 * survive.
 */
package com.privifen.ldx.tool.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.privifen.ldx.R;

/**
 * 宽高相同的ImageView,支持圆角
 */

public class SquareImageView extends AppCompatImageView {

    /**
     * This paint is shared between drawing the mask in onSizeChanged and applying it in onDraw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the already-drawn image only where the mask is opaque.
     */
    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private float roundCornerRadius;
    private Bitmap roundCornerBitmap;
    private String customTag;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
            // Attributes are read by index, 1 for the radius and 0 for the tag. The default radius
            // of 0 disables rounding entirely.
            roundCornerRadius = typedArray.getDimension(1, 0);
            customTag = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept. Otherwise the width spec is reused as the height spec, which
        // makes the view square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask is rebuilt for each new size because it must match the view's dimensions. The
        // previous bitmap is recycled first.
        if (roundCornerRadius > 0 && w > 0 && h > 0) {
            if (roundCornerBitmap != null) {
                roundCornerBitmap.recycle();
            }
            roundCornerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundCornerBitmap);
            canvas.drawRoundRect(0, 0, w, h, roundCornerRadius, roundCornerRadius, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer confines DST_IN to this view's own pixels, so whatever is behind the
        // view is not cut away.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (roundCornerRadius > 0 && roundCornerBitmap != null) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(roundCornerBitmap, 0, 0, paint);
            // Resetting the xfermode is needed because the same paint draws the mask in
            // onSizeChanged. With DST_IN still set, that draw onto an empty bitmap would leave
            // nothing.
            paint.setXfermode(null);
        }
        canvas.restoreToCount(layer);
    }

    public String getCustomTag() {
        return customTag;
    }
}
