/*
 * Animation that moves the animator's controls view by setting its translationY on each frame
 * rather than through the transformation matrix.
 */
package com.melrodex.shots.app.camera;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CaptureTranslateAnimation extends Animation {
    private CaptureAnimator owner;
    private float fromY;
    private float deltaY;

    CaptureTranslateAnimation(final CaptureAnimator owner, final float fromY, final float deltaY) {
        super();
        this.owner = owner;
        this.fromY = fromY;
        this.deltaY = deltaY;
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // Linear from fromY to fromY + deltaY: with fromY 40 and deltaY 60, an interpolatedTime of
        // 0.5 gives 70.
        final float translateValue = fromY + deltaY * interpolatedTime;
        owner.controlsView.setTranslationY(translateValue);
    }
}
