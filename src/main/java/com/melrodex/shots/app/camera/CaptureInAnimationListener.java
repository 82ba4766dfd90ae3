/*
 * Ends the flip-in: shows the preview view again, releases the touch lock if this transition took
 * it, then runs the animator's end action.
 */
package com.melrodex.shots.app.camera;

import android.view.View;
import android.view.animation.Animation;

final class CaptureInAnimationListener implements Animation.AnimationListener {
    private CaptureAnimator owner;
    private boolean flag;

    CaptureInAnimationListener(final CaptureAnimator owner, final boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // animateIn hid the preview for the flip; it is shown again before endAction runs.
        owner.previewView.setVisibility(View.VISIBLE);
        CaptureAnimator.unlockCapture(owner.activity, flag);
        owner.endAction.run();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
