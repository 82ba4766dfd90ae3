/*
 * Runnable that holds a timer mode chosen at construction and applies it through the activity's
 * static setTimerMode only when the runnable is run.
 */
package com.melrodex.shots.app.camera;

final class TimerModeTask implements Runnable {
    
    private ShotCaptureActivity_ activity;
    private ShotsCameraTimer.TimerMode mode;

    TimerModeTask(ShotCaptureActivity_ activity, ShotsCameraTimer.TimerMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.setTimerMode(activity, mode);
    }
}
