/*
 * Maps each animated snap value v back to a page and an in-page offset for onScrolled. It inverts
 * v = page - offset.
 */
package com.melrodex.shots.app.camera;

import android.animation.ValueAnimator;

final class SnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private SnapGestureTouchListener owner;

    SnapUpdateListener(SnapGestureTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float value = (Float) valueAnimator.getAnimatedValue();
        // v = 1.75 gives page 2 at offset 0.25. v = -0.4 truncates to page 0, at offset 0.4.
        owner.onScrolled(value > 0f ? (int)value + 1 : (int) value, value > 0 ? ((int) value + 1) - value : Math.abs(value - ((int) value)));
    }
}
