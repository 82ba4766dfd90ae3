/*
 * Runnable that tells the camera preview activity that retake is off by calling
 * onRetakeChanged(false).
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewHideRunnable implements Runnable {
    private CameraPreviewActivity activity;

    PreviewHideRunnable(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onRetakeChanged(false);
    }
}
