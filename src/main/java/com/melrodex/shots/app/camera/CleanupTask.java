/*
 * Runnable that, when run, calls the activity's static doCameraCleanup for the activity given at
 * construction.
 */
package com.melrodex.shots.app.camera;

final class CleanupTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    CleanupTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.doCameraCleanup(activity);
    }
}
