/*
 * Runnable that uploads the filter's 4x4 matrix, untransposed, to its uniform location; the value
 * lands on whichever GL program is in use when it runs.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

final class MatrixUploadTask implements Runnable {
    private MatrixFilter filter;

    MatrixUploadTask(MatrixFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void run() {
        GLES20.glUniformMatrix4fv(this.filter.matrixLocation, 1, false, this.filter.matrix, 0);
    }
}
