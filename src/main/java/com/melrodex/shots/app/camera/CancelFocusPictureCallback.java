/*
 * Picture callback wrapper that cancels any autofocus on the camera and then passes the captured
 * data on to the wrapped callback.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;

final class CancelFocusPictureCallback implements Camera.PictureCallback {
    private Camera.PictureCallback callback;

    CancelFocusPictureCallback(final CameraController controller, final Camera.PictureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPictureTaken(final byte[] data, final Camera camera) {
        // Cancelled first, so the focus lock is gone before the wrapped callback sees the data.
        camera.cancelAutoFocus();
        callback.onPictureTaken(data, camera);
    }
}
