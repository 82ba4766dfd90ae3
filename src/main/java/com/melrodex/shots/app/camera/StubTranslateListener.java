/*
 * Listener for the upward stub slide from StubAnimationTask: hides the preview at the start, and
 * at the end resets and hides the stub, releases the lock and runs the end action.
 */
package com.melrodex.shots.app.camera;

import android.view.View;
import android.view.animation.Animation;

final class StubTranslateListener implements Animation.AnimationListener {
    private StubAnimationTask task;

    StubTranslateListener(final StubAnimationTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        task.owner.previewView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Clears any translationY on the stub so a later use of it doesn't begin offset.
        task.stubView.setTranslationY(0);
        task.stubView.setVisibility(View.GONE);
        CaptureAnimator.unlockCapture(task.owner.activity, task.flag);
        task.owner.endAction.run();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
