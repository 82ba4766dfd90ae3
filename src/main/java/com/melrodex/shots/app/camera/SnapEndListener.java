/*
 * Ends a page snap: it reports the target page fully shown, makes it current and clears the
 * owner's animator. A cancelled snap takes the same path.
 */
package com.melrodex.shots.app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SnapEndListener extends AnimatorListenerAdapter {

    private SnapGestureTouchListener owner;

    private int page;

    SnapEndListener(SnapGestureTouchListener owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Offset 1 marks the page as fully in view, which makes onScrolled settle on it.
        owner.onScrolled(page, 1f);
        owner.currentPage = page;
        owner.snapAnimator = null;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // cancelSnap triggers this as well, so an interrupted snap still commits its target page.
        onAnimationEnd(animation);
    }
}
