/*
 * Rotates and stretches flat x,y points in place around a pivot by building one 4x4 matrix with
 * android.opengl.Matrix helpers and applying it to each point pair. The scratch matrices and
 * vector are instance fields reused on every call, so transform is synchronized and callers
 * sharing one instance are serialized by that lock.
 */
package com.melrodex.shots.opengl.render2;

import android.opengl.Matrix;

final class MatrixCalculator {
    private float[] translateBack;
    private float[] scaleY;
    private float[] unitScale;
    private float[] rotationMatrix;
    private float[] translateForward;
    /**
     * Vertical stretch factor multiplied by the caller's aspect, so an aspect of 1.0 gives a y
     * scale of 0.75 and 1.333 gives about 1.0.
     */
    private float heightScale;
    private float[] vector;

    MatrixCalculator() {
        this.translateBack = new float[16];
        this.scaleY = new float[16];
        this.unitScale = new float[16];
        this.rotationMatrix = new float[16];
        this.translateForward = new float[16];
        this.vector = new float[4];
        this.heightScale = 0.75f;
    }

    public synchronized float[] transform(final float[] coords, final float angle, final boolean unused, final float aspect, final float pivotX, final float pivotY) {
        Matrix.setIdentityM(this.translateBack, 0);
        Matrix.setIdentityM(this.translateForward, 0);
        Matrix.setIdentityM(this.scaleY, 0);
        Matrix.setIdentityM(this.unitScale, 0);
        Matrix.setIdentityM(this.rotationMatrix, 0);
        Matrix.translateM(this.translateBack, 0, -pivotX, -pivotY, 0.0f);
        Matrix.scaleM(this.unitScale, 0, 1.0f, 1.0f, 1.0f);
        Matrix.rotateM(this.rotationMatrix, 0, angle, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(this.scaleY, 0, 1.0f, this.heightScale * aspect, 1.0f);
        Matrix.translateM(this.translateForward, 0, pivotX, pivotY, 0.0f);
        // Multiplication applies right to left: move the pivot to the origin, rotate about z by
        // angle degrees, scale y, move back. Example with pivot (0.5,0.5), angle 90, aspect 1:
        // point (1,0.5) becomes (0.5,0), then (0,0.5), then (0,0.375), then (0.5,0.875).
        final float[] combined = multiply(this.translateForward, multiply(this.scaleY, multiply(this.rotationMatrix, multiply(this.unitScale, this.translateBack))));
        // The array is read as x,y pairs, so an 8-float quad gives four points and a trailing odd
        // element is left untouched.
        for (int i = 0; i < coords.length - 1; i += 2) {
            this.vector[0] = coords[i];
            this.vector[1] = coords[i + 1];
            // w is set to 1 so the translation columns take effect; z is discarded afterwards.
            this.vector[2] = 1.0f;
            this.vector[3] = 1.0f;
            // The input is cloned because multiplyMV gives undefined results when the result and
            // source arrays overlap.
            Matrix.multiplyMV(this.vector, 0, combined, 0, this.vector.clone(), 0);
            coords[i] = this.vector[0];
            coords[i + 1] = this.vector[1];
        }
        return coords;
    }

    private static float[] multiply(final float[] left, final float[] right) {
        final float[] result = new float[16];
        Matrix.multiplyMM(result, 0, left, 0, right, 0);
        return result;
    }
}
