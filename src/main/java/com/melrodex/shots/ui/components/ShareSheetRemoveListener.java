package com.melrodex.shots.ui.components;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Removes the sheet from its parent once its animation finishes.
 */
final class ShareSheetRemoveListener implements Animator.AnimatorListener {
    private ShareSheet sheet;
    private ViewGroup parent;

    ShareSheetRemoveListener(ShareSheet sheet, ViewGroup p) {
        this.sheet = sheet;
        parent = p;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animator The started animation.
     */
    @Override
    public final void onAnimationStart(final Animator animator) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animator The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Animator also ends a cancelled animation, so cancelling reaches this too and the sheet
        // is removed either way.
        parent.removeView(sheet);
    }

    /**
     * <p>Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animator The animation which was canceled.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {

    }

    /**
     * <p>Notifies the repetition of the animation.</p>
     *
     * @param animator The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(final Animator animator) {

    }

}
