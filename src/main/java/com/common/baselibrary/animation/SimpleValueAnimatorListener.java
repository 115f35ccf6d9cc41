/*
 * Callbacks an animator fires at start, on each scale update, and at finish.
 */
package com.common.baselibrary.animation;

public interface SimpleValueAnimatorListener {
    void onAnimationStarted();

    void onAnimationUpdated(float scale);

    void onAnimationFinished();
}
