package com.privifen.ldx.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text span with its own colours: background when pressed, text when normal and when
 * pressed, and the link colour.
 */
public abstract class TouchableSpan extends ClickableSpan {

    private final int pressedBackgroundColor;
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int linkColor;
    private boolean pressed;

    public TouchableSpan(int pressedBackgroundColor, int normalTextColor, int pressedTextColor, int linkColor) {
        this.pressedBackgroundColor = pressedBackgroundColor;
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.linkColor = linkColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.linkColor = linkColor;
        if (pressed) {
            ds.bgColor = pressedBackgroundColor;
        }
        ds.setUnderlineText(false);
    }
}
