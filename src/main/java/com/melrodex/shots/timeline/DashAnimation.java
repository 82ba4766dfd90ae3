/*
 * Drives UpdateAnimationImageView: on each frame it passes the interpolated time to
 * updateDashEffect and then requests a redraw.
 */
package com.melrodex.shots.timeline;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class DashAnimation extends Animation {

    private UpdateAnimationImageView view;

    DashAnimation(UpdateAnimationImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        view.updateDashEffect(interpolatedTime);
        view.invalidate();
    }

}
