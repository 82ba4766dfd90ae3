/*
 * Runnable that calls the activity's static runResetControls for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class ResetTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    ResetTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.runResetControls(activity);
    }
}
