/*
 * Holds a column-major identity matrix for android.opengl.Matrix calls, and maps 2D points through
 * one or two such matrices with w = 1 so translations apply.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.Matrix;

/**
 * The identity matrix that render items start from, and a point mapped through two matrices.
 */
public final class DefaultMatrix {
    public static final float[] values = new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private DefaultMatrix() {
    }

    /**
     * Maps (x, y) through first, then through second; returns x and y of the result.
     */
    public static float[] transformPoint(float x, float y, float[] first, float[] second) {
        float[] point = new float[]{x, y, 0.0f, 1.0f};
        float[] moved = new float[4];
        Matrix.multiplyMV(moved, 0, first, 0, point, 0);
        // point is reused for the second product. If first translates x by 0.5 (entry 12) and
        // second is the identity, (1, 1) gives (1.5, 1).
        Matrix.multiplyMV(point, 0, second, 0, moved, 0);
        return new float[]{point[0], point[1]};
    }

    /** Maps (x, y) through one matrix. */
    public static float[] transformPoint(float x, float y, float[] matrix) {
        return transformPoint(x, y, matrix, values);
    }
}
