/*
 * Animates the geotag tail's vertical offset. Each update interpolates between two Float values
 * and applies the result as the tail's Y translation. On finish or cancel it clears the layout's
 * stored tail animator, and a normal finish then either continues bouncing or runs the layout's
 * bounce runnable.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.common.utils.AnimationCallback;

class BouncingAnimationCallback implements AnimationCallback {
    private GeotagAnimationLayout layout;

    BouncingAnimationCallback(GeotagAnimationLayout view) {
        layout = view;
    }

    @Override
    public final void onUpdate(Object fromValue, Object toValue, float progress) {
        // Both values are unboxed from Float, so any other type passed in fails with a
        // ClassCastException.
        float f = (Float) fromValue;
        float f1 = (Float) toValue;
        // Linear interpolation, e.g. from 0 to 20 at progress 0.25 gives 0 + 20 * 0.25 = 5.
        float f2 = f + (f1 - f) * progress;
        layout.tail.setTranslationY(f2);
    }

    @Override
    public final void onFinished() {
        GeotagAnimationLayout.setTailAnimator(layout, null);
        // The tail keeps bouncing only while the layout is still in the BOUNCING state; any other
        // state runs the layout's bounce runnable instead.
        if (TailState.BOUNCING == layout.state) {
            layout.tail.startBouncing();
        } else {
            layout.bounceRunnable.run();
        }
    }

    @Override
    public final void onCancelled() {
        GeotagAnimationLayout.setTailAnimator(layout, null);
    }
}
