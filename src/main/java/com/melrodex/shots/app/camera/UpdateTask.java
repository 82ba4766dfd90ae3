/*
 * Runnable that calls the activity's static updateFlashButtonState for the stored activity when
 * run.
 */
package com.melrodex.shots.app.camera;

final class UpdateTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    UpdateTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.updateFlashButtonState(activity);
    }
}
