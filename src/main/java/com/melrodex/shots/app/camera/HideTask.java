/*
 * Runnable that calls the activity's static hideLabel for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class HideTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    HideTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.hideLabel(activity);
    }
}
