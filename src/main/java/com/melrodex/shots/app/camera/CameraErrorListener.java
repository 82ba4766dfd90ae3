/*
 * Handles camera errors after logging them: the controller's external callback gets the error if
 * one is set; otherwise the controller releases the camera for its stored preview view, or closes
 * it.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;
import android.util.Log;

final class CameraErrorListener implements Camera.ErrorCallback {
    private CameraController controller;

    CameraErrorListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(int error, Camera camera) {
        Log.w(CameraController.TAG, "Camera error : " + error);
        if (controller.externalErrorCallback != null) {
            controller.externalErrorCallback.onError(error, camera);
        } else if (controller.previewViewRef != null) {
            controller.release(controller.previewViewRef.get());
        } else {
            controller.closeCamera();
        }
    }
}
