/*
 * Moves the capture screen to a given mode. It resets photo mode, releases the camera, stores the
 * mode in captureMode and the shot-mode preference, refreshes controls, and clears
 * captureInProgress.
 */
package com.melrodex.shots.app.camera;

final class ModeChangeRunnable implements Runnable {

    private ShotCaptureActivity activity;

    private int mode;

    ModeChangeRunnable(final ShotCaptureActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.resetPhotoMode();
        activity.forceReleaseCamera();
        // The field is set before the preference write, which reads it back.
        activity.captureMode = mode;
        // Mode 1 keeps the bars opaque, as switchPhotoMode set them.
        if (mode != 1) activity.setBarsTransparent(true);
        activity.preferences.getShotMode().put(activity.captureMode);
        activity.updateControls();
        activity.captureInProgress = false;
    }
}
