/*
 * Chains the overlay's closing steps: when the progress-completion animation started by
 * HideRunnable ends, it starts the overlay's fade-out. The start, cancel and repeat callbacks are
 * ignored.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.Animator;

final class FadeInEndListener implements Animator.AnimatorListener {
    private ProgressOverlayView owner;
    FadeInEndListener(ProgressOverlayView owner){
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) { }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.fadeOut();
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}
