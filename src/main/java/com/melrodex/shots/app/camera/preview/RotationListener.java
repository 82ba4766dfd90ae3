/*
 * Callbacks a RotationDetector uses to ask whether it may rotate, to report angles and to end a
 * rotation.
 */
package com.melrodex.shots.app.camera.preview;

public interface RotationListener {
    void onRotate(RotationDetector detector);

    boolean canRotate();

    void onRotateEnd(RotationDetector detector);
}
