/*
 * Listens to FocusAnimator's fade-out. Whether the fade finishes or is cancelled, it hides the
 * indicator and clears the owner's fadeAnimator, so the owner sees no fade running.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;
import android.view.View;

import com.melrodex.shots.ui.components.FocusIndicatorView;

final class FocusFadeListener implements Animator.AnimatorListener {

    private FocusAnimator owner;

    private FocusIndicatorView view;

    FocusFadeListener(FocusAnimator owner, FocusIndicatorView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator arg0) {

    }

    @Override
    public final void onAnimationEnd(Animator arg0) {
        view.setVisibility(View.GONE);
        // Clearing the field keeps cancelAnimations from cancelling an animator that has already
        // finished.
        owner.fadeAnimator = null;
    }

    @Override
    public final void onAnimationCancel(Animator arg0) {
        owner.fadeAnimator = null;
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator arg0) {
    }
}
