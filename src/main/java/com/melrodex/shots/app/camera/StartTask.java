/*
 * Runnable that calls the activity's static runStartCamera for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class StartTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    StartTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.runStartCamera(activity);
    }
}
