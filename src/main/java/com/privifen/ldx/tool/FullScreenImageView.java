package com.privifen.ldx.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that fills the whole view (start-up advertisement), cropping what does not fit.
 */
public class FullScreenImageView extends AppCompatImageView {

    public FullScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
