/*
 * Provides two static effects for selection marks: a brief shrink-and-return pulse, and a show or
 * hide that scales and fades a view, either animated or at once.
 */
package com.privifen.ldx.widge.video;

import android.animation.ValueAnimator;
import android.view.View;

public class SelectionAnimationUtils {

    public static void classicPressedEffect(View v, int duration) {
        // Scale goes from 1 to 0.95 and back to 1 over the given milliseconds, and each frame's
        // value is applied to both axes.
        ValueAnimator anim = ValueAnimator.ofFloat(1, 0.95f, 1);
        anim.addUpdateListener((valueAnimator) -> {
            float value = (float) valueAnimator.getAnimatedValue();
            v.setScaleX(value);
            v.setScaleY(value);
        });
        anim.setDuration(duration);
        anim.start();
    }

    public static void zoomFadeEffect(View v, boolean selected, boolean animated, int duration) {
        // Selected gives alpha 1 and scale |1-2| = 1. Unselected gives alpha 0 and scale 2, so a
        // hidden view is doubled in size while transparent, and it is disabled so it ignores
        // touches.
        float alpha = selected ? 1 : 0;
        float scale = Math.abs(alpha - 2);
        if (animated) {
            v.animate()
                    .setDuration(duration)
                    .scaleX(scale)
                    .scaleY(scale)
                    .alpha(alpha);
        } else {
            v.setAlpha(alpha);
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
        v.setEnabled(alpha == 1);
    }

}
