/*
 * Finishes removing a radar child view when its animation ends: the view leaves the layout's slot
 * map and the view tree, and the layout's listener gets onEmpty once no children remain. Start,
 * cancel and repeat callbacks do nothing.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.animation.Animator;
import android.view.View;

final class ViewRemovalListener implements Animator.AnimatorListener {

    private RadarLayout layout;
    private View view;

    ViewRemovalListener(final RadarLayout layout, final View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {

    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // The slot entry is removed before removeView, so slotsByView never keeps an entry for a
        // view that has left the layout.
        layout.slotsByView.remove(view);
        layout.removeView(view);
        // if this was the last view to remove, fire the radarListener.onEmpty
        if (layout.getChildCount() == 0 && layout.listener != null) {
            layout.listener.onEmpty();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {

    }
}
