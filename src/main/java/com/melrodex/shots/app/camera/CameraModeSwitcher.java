/*
 * Switches the capture screen between photo and video capture. It turns both flash flags off and
 * releases the camera, then sets the video-size preference from keepOpen and stores mode 2
 * (keepOpen) or 0. Finally it refreshes controls and clears captureInProgress.
 */
package com.melrodex.shots.app.camera;

import org.androidannotations.api.sharedpreferences.IntPrefField;

final class CameraModeSwitcher implements Runnable {

    private ShotCaptureActivity activity;

    private boolean keepOpen;

    private Runnable onDone;

    CameraModeSwitcher(final ShotCaptureActivity activity, final boolean keepOpen,
            final Runnable onDone) {
        this.activity = activity;
        this.keepOpen = keepOpen;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        activity.cameraController.setFlashEnabled(activity.backFlashOn = activity.frontFlashOn =
                false);
        activity.forceReleaseCamera();

        activity.cameraController.setPreferVideoSize(keepOpen);
        activity.resetPhotoMode();
        final IntPrefField mode = activity.preferences.getShotMode();
        // One expression sets both captureMode and the shot-mode preference, so the two hold the
        // same value.
        mode.put(activity.captureMode = keepOpen ? 2 : 0);
        activity.updateControls();
        activity.captureInProgress = false;
        // onDone may be null; when given, it runs only after the new mode is stored and the
        // controls are updated.
        if (onDone != null) {
            onDone.run();
        }
    }
}
