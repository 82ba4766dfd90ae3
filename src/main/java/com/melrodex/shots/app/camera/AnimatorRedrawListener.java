/*
 * Animator update listener that invalidates the activity's timer ring on every animation frame, so
 * the ring is redrawn with the current animated value.
 */
package com.melrodex.shots.app.camera;

import android.animation.ValueAnimator;

final class AnimatorRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    private ShotCaptureActivity activity;

    AnimatorRedrawListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        activity.timerRing.invalidate();
    }

}
