/*
 * Runs a countdown by restarting the same animation once per remaining count, showing the current
 * count as each run starts.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;

final class CountdownAnimatorListener implements Animator.AnimatorListener {

    private ShotCaptureActivity activity;

    CountdownAnimatorListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        // String concatenation turns the int count into its text.
        activity.countdownText.setText(activity.timerSeconds + "");
        activity.countdownText.invalidate();
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        // Nothing is done here
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Example: with timerSeconds at 3, the runs show 3, 2 and 1. After the third run ends the
        // count is 0, so the animation is not restarted.
        activity.timerSeconds--;
        if (activity.timerSeconds > 0) {
            animation.start();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        // Nothing is done here
    }

}
