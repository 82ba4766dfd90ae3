/*
 * Runnable that calls the activity's static stopCamera for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class StopTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    StopTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.stopCamera(activity);
    }
}
