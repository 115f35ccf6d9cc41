/*
 * Provides two view animations for selection marks: a brief press-scale pulse, and a combined zoom
 * and fade that also enables or disables the view.
 */
package com.privifen.ldx.tool.video;

import android.animation.ValueAnimator;
import android.view.View;

public class SelectionAnimationUtils {

	/**
	 * 经典的点击缩放效果
	 */
	public static void classicPressedEffect(View target, int duration) {
		// Scales from 1 down to 0.95 and back to 1 over duration milliseconds, so the view ends at
		// its normal size.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.95f, 1f);
		valueAnimator.addUpdateListener(valueAnimator1 -> {
			float scale = (float) valueAnimator1.getAnimatedValue();
			target.setScaleX(scale);
			target.setScaleY(scale);
		});
		valueAnimator.setDuration(duration);
		valueAnimator.start();
	}

	public static void zoomFadeEffect(View target, boolean selected, boolean animate, int duration) {
		float scale = selected ? 1f : 0f;
		// Despite its name, this value is used as the scale, and scale is used as the alpha.
		// Selected gives |1−2| = 1 at alpha 1. Unselected gives |0−2| = 2, so the view doubles in
		// size while fading to alpha 0.
		float alpha = Math.abs(scale - 2f);
		// With animate false the values are applied at once, for example when binding without a
		// transition.
		if (animate) {
			target.animate()
					.setDuration(duration)
					.scaleX(alpha)
					.scaleY(alpha)
					.alpha(scale);
		} else {
			target.setAlpha(scale);
			target.setScaleX(alpha);
			target.setScaleY(alpha);
		}
		// Only a selected view, at alpha 1, stays enabled.
		target.setEnabled(scale == 1f);
	}

}
