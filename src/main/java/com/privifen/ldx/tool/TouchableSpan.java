package com.privifen.ldx.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text span with its own text and link colours. Nothing presses it, so the pressed
 * colours that callers pass go unused.
 */
public abstract class TouchableSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int linkColor;

    public TouchableSpan(int pressedBackgroundColor, int normalTextColor, int pressedTextColor, int linkColor) {
        this.normalTextColor = normalTextColor;
        this.linkColor = linkColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(normalTextColor);
        ds.linkColor = linkColor;
        ds.setUnderlineText(false);
    }
}
