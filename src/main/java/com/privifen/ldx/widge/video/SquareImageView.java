/*
 * An image view that stays square unless its height is fixed exactly, and that can clip its
 * content to rounded corners. The corner radius and a tag string come from XML attributes.
 * onSizeChanged draws a rounded-rectangle mask at the current size, and onDraw combines that mask
 * with the drawn image inside an offscreen layer.
 */
package com.privifen.ldx.widge.video;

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

public class SquareImageView extends AppCompatImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the pixels already drawn only where the mask is opaque, which cuts away
     * everything outside the rounded rectangle.
     */
    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private float roundCornerRadius;
    private String customTag;
    private Bitmap roundCornerBitmap;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
            // Defaults to 0, which turns clipping off entirely.
            roundCornerRadius = a.getDimension(R.styleable.SquareImageView_roundCornerRadius, 0);
            customTag = a.getString(R.styleable.SquareImageView_customTag);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, the width spec is reused for the height: for example, an exact
        // 300 px width spec yields a 300 px height.
        if (modeHeight != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (roundCornerRadius > 0 && w > 0 && h > 0) {
            // The old mask no longer matches the size, so its memory is released before a new mask
            // replaces it.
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
        // The offscreen layer makes DST_IN act only on this view's pixels, not on whatever is
        // already on the canvas beneath.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (roundCornerRadius > 0 && roundCornerBitmap != null) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(roundCornerBitmap, 0, 0, paint);
            // The same paint draws the mask in onSizeChanged, so the transfer mode is reset to
            // keep later mask drawing normal.
            paint.setXfermode(null);
        }
        canvas.restoreToCount(count);
    }

    public String getCustomTag() {
        return customTag;
    }
}
