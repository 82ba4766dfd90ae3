/*
 * A MatrixFilter that starts at identity with brightness 0, and whose matrix can be replaced
 * later.
 */
package com.melrodex.shots.opengl.render;

/**
 * The last pass of MultiPassRenderer: draws its input into the caller's framebuffer through the
 * renderer's main matrix.
 */
final class SignupScreen extends MatrixFilter {
    SignupScreen() {
        super(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}, 0.0f);
    }

    void setMatrix(float[] matrix) {
        this.matrix = matrix;
        // The upload is queued, so a new matrix shows from the next draw.
        runOnDraw(new MatrixUploadTask(this));
    }
}
