/*
 * Stops recording only when the activity counts no pending stops; while any are pending, running
 * it does nothing.
 */
package com.melrodex.shots.app.camera;

final class CleanupRunnable implements Runnable {

    private ShotCaptureActivity activity;

    CleanupRunnable(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pendingStops == 0) {
            activity.stopRecording();
        }
    }
}
