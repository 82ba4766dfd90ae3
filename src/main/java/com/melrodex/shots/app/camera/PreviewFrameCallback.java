/*
 * Runs the preview-ready action on the first preview frame only, removing itself as the camera's
 * preview callback before running the action.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;

final class PreviewFrameCallback implements Camera.PreviewCallback {
    private Runnable frameAction;

    PreviewFrameCallback(CameraController controller, Runnable action) {
        this.frameAction = action;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        camera.setPreviewCallback(null);
        if (frameAction != null) {
            frameAction.run();
        }
    }
}
