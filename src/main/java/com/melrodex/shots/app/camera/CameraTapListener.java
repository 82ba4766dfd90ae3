/*
 * Tap handler for the camera preview. A single tap focuses on the touched point and a double tap
 * switches cameras.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;
import android.view.MotionEvent;

final class CameraTapListener extends TapGestureDetector {

    private ShotCaptureActivity activity;

    CameraTapListener(final ShotCaptureActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    final void onSingleTapEvent(final MotionEvent event) {
        // Focus runs only when the activity is not busy, and the tap coordinates are truncated to
        // whole pixels.
        if (!activity.isBusy(false)) {
            activity.cameraController.focusOnArea(
                    (int)event.getX(),
                    (int)event.getY(),
                    activity,
                    activity.texturePreview,
                    activity.focusIndicator);
        }
    }

    @Override
    public final boolean onDoubleTapEvent() {
        // Switching needs at least two cameras, and the tap counts as handled either way.
        if (Camera.getNumberOfCameras() > 1) {
            activity.onCameraSwitchClick();
        }
        return true;
    }

}
