/*
 * Contract for an animation that is started with a duration, can be cancelled or queried, and
 * reports to listeners.
 */
package com.common.baselibrary.animation;

public interface SimpleValueAnimator {
    public abstract void addAnimatorListener( SimpleValueAnimatorListener simpleValueAnimatorListener);

    public abstract void startAnimation(long duration);

    public abstract void cancelAnimation();

    public abstract boolean isAnimationStarted();
}
