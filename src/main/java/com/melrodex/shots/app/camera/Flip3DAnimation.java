/*
 * View animation that rotates its target about the X axis between two angles around a fixed pivot,
 * using a graphics Camera to build a perspective matrix on every frame. initialize must run before
 * applyTransformation because it creates the Camera; the view framework calls them in that order.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class Flip3DAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private Camera camera;

    public Flip3DAnimation(final float fromDegrees, final float toDegrees, final float pivotX,
                           final float pivotY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth,
                                 final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // Linear blend of the two angles: from 90 to -6, an interpolatedTime of 0.5 gives 42.
        final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final Matrix matrix = transformation.getMatrix();
        // save and restore leave the Camera unchanged between frames, so rotations don't
        // accumulate.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moves the pivot to the origin before the rotation and back after it, so the turn happens
        // about (pivotX, pivotY) rather than the top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);

        // Widens the view by 10% horizontally around the same pivot.
        matrix.preScale(1.1f, 1.0f, pivotX, pivotY);
    }
}
