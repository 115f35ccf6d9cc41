/*
 * Builds three TextViews in code inside a FrameLayout, each filling the bar's height and placed at
 * the start, the centre or the end by layout gravity. The constructor reads titleText and
 * rightText from the TitleBar styleable. It then wires the left and right views to whatever
 * ButtonHandler is set when the click happens, so a handler set later still gets clicks. With no
 * handler set, clicks do nothing.
 */
package com.ys.commontools.tools.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ys.commontools.R;

/**
 * A screen's title bar: a back button on the left, the title in the middle and an optional text
 * button on the right (shown when it has text). Layout attributes: app:titleText, app:rightText.
 * Clicks go to the ButtonHandler set with setButtonHandler.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private ButtonHandler buttonHandler;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14dp in pixels, used as the horizontal padding of each text and as the base of the
        // minimum height.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        // The minimum height is 3.5 times pad; e.g. density 2 gives pad 28 and a minimum height of
        // 84 + 14 = 98 px.
        setMinimumHeight(pad * 3 + pad / 2);
        leftView = addText("返回", Gravity.START | Gravity.CENTER_VERTICAL, 15, pad);
        titleView = addText(null, Gravity.CENTER, 17, pad);
        rightView = addText(null, Gravity.END | Gravity.CENTER_VERTICAL, 15, pad);
        titleView.getPaint().setFakeBoldText(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));
        setRightText(a.getString(R.styleable.TitleBar_rightText));
        // The TypedArray must be recycled once both strings are read.
        a.recycle();

        leftView.setOnClickListener(v -> {
            if (buttonHandler != null) {
                buttonHandler.onLeftClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (buttonHandler != null) {
                buttonHandler.onRightClick(v);
            }
        });
    }

    private TextView addText(String text, int gravity, int sizeSp, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor("#333333"));
        // This gravity centres the text inside its own full-height view. Its place in the bar
        // comes from the gravity in the LayoutParams below.
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setButtonHandler(ButtonHandler buttonHandler) {
        this.buttonHandler = buttonHandler;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Private, so the right text can only come from the layout attribute. Null or empty text makes
     * the view GONE, so it takes no space and cannot be clicked.
     */
    private void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
