/*
 * Runnable that calls the activity's static refreshFlashButton for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class RefreshTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    RefreshTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.refreshFlashButton(activity);
    }
}
