/*
 * Runnable that calls the activity's static showLabel for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class ShowTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    ShowTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.showLabel(activity);
    }
}
