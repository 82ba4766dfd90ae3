/*
 * Listens to FocusAnimator's scale sequence. At the start it makes the indicator visible. At the
 * end it runs the deferred fade if a focus result has already arrived. On cancel it hides the
 * indicator.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;
import android.view.View;

import com.melrodex.shots.ui.components.FocusIndicatorView;

final class FocusScaleListener implements Animator.AnimatorListener {

    private FocusAnimator owner;

    private FocusIndicatorView view;

    FocusScaleListener(FocusAnimator owner, FocusIndicatorView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator arg0) {
        // Resets colour and alpha, because a previous fade leaves alpha at 0 and the result colour
        // set.
        view.setColor(0xFFFFFFFF);
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator arg0) {
        // Cleared before fadeOut, so a later onFocusEnded sees the scale as finished and fades
        // directly.
        owner.scaleAnimatorSet = null;
        if (owner.pendingHide) {
            owner.fadeOut(view);
        }
    }

    @Override
    public final void onAnimationCancel(Animator arg0) {
        // A cancelled scale hides the indicator without fading, and no result colour is shown.
        owner.scaleAnimatorSet = null;
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator arg0) {
    }
};
