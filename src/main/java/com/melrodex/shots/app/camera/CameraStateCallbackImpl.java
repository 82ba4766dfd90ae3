/*
 * Focus listener that locks the capture controls while focused and resets them on focus loss, and
 * clears the camera busy flag in both cases.
 */
package com.melrodex.shots.app.camera;

final class CameraStateCallbackImpl implements FocusStateListener {

    private ShotCaptureActivity activity;

    CameraStateCallbackImpl (final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChanged(final boolean focused) {
        // The flag is set only while focused and when capture mode is 0, single mode or double
        // mode; losing focus always clears it.
        activity.ignoreCallbacks = focused && (activity.captureMode == 0 || activity.singleMode || activity.doubleMode);

        if (!focused) {
            activity.cameraTimer.cancel();
            activity.resetControls();
        } else {
            activity.setControlsEnabled(false);
        }
        activity.cameraBusy = false;
    }
}
