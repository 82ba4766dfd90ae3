/*
 * Sets the dim overlay to GONE when its fade-out animation ends. This is the listener hideOverlay
 * attaches, so visibility changes only once alpha has reached 0.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;
import android.view.View;

final class HideOnEndListener implements Animator.AnimatorListener {

    private BrightnessDimView view;

    HideOnEndListener(BrightnessDimView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator arg0) {
    }

    @Override
    public final void onAnimationEnd(Animator arg0) {
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator arg0) {
    }

    @Override
    public final void onAnimationRepeat(Animator arg0) {
    }
}
