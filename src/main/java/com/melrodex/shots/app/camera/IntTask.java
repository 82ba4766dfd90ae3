/*
 * Runnable that holds an int captured at construction and passes it to the activity's static
 * setCountdown when run.
 */
package com.melrodex.shots.app.camera;

final class IntTask implements Runnable {
    
    private ShotCaptureActivity_ activity;
    private int value;

    IntTask(ShotCaptureActivity_ activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.setCountdown(activity, this.value);
    }
}
