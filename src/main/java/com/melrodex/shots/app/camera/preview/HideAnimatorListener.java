/*
 * Finishes hiding the overlay once its fade-out ends. The view becomes invisible and the onHidden
 * callback given to show runs once. It is then cleared, so a later fade-out without a new show
 * runs nothing.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.Animator;
import android.view.View;

final class HideAnimatorListener implements Animator.AnimatorListener {
    private ProgressOverlayView owner;
    HideAnimatorListener(ProgressOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) { }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.setVisibility(View.INVISIBLE);
        if (owner.onHidden != null){
            owner.onHidden.run();
            owner.onHidden = null;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}
