/*
 * Makes the animation StateView starts on each layout it shows: a fade-in played together with a
 * slide from the left, both over 300 ms.
 */
package com.ys.stateviewlibrary.animal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ys.stateviewlibrary.StateView;

/**
 * Slides a state layout in from the left while it fades in.
 */
public class SlideAnimatorProvider implements StateView.AnimatorProvider {

    @Override
    public Animator showAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // On a 1080-pixel-wide screen the slide starts at -270 px and ends in place.
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getResources().getDisplayMetrics().widthPixels / 4f, 0f));
        set.setDuration(300);
        return set;
    }
}
