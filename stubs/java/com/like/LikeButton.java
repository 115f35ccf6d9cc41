/*
 * Stand-in for LikeButton (com.like.LikeButton), which no registry serves: a heart that is red when
 * liked and grey when not. The liked state is also the view's selected state. No animation.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeButton extends FrameLayout {

    private final TextView heart;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        heart = new TextView(context);
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setGravity(Gravity.CENTER);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        setSelected(liked);
        heart.setTextColor(liked ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0xBD, 0xBD, 0xBD));
    }
}
