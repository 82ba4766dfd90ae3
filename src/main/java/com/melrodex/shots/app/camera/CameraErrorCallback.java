/*
 * Camera error callback that handles every error code the same way: it releases the camera, clears
 * the recording, resets the preview, hides the full flash and hides the countdown overlay.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;
import android.view.View;

final class CameraErrorCallback implements Camera.ErrorCallback {

    private ShotCaptureActivity activity;

    CameraErrorCallback(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final int error, final Camera camera) {
        activity.releaseCamera();
        activity.clearRecording();
        activity.resetPreview();
        activity.flashController.hideFull();
        activity.countdownOverlay.setVisibility(View.INVISIBLE);
    }

}
