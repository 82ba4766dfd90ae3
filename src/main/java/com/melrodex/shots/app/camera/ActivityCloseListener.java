/*
 * Animator listener that, when its animation ends, either finishes the capture activity or only
 * marks it inactive, as chosen at construction; start, cancel and repeat events do nothing.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;

final class ActivityCloseListener implements Animator.AnimatorListener {
    /**
     * True finishes the activity on animation end; false only clears its isActive flag and leaves
     * it open.
     */
    private boolean finishOnEnd;
    private ShotCaptureActivity activity;

    ActivityCloseListener(final SwipeDismissTouchHandler handler, final boolean finishOnEnd,
                          final ShotCaptureActivity activity) {
        this.finishOnEnd = finishOnEnd;
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        if (finishOnEnd) {
            activity.finish();
        } else {
            activity.isActive = false;
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }
}
