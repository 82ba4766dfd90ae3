/*
 * Runnable that captures a flag at construction and applies it through the activity's static
 * setFlashState only when the runnable is executed.
 */
package com.melrodex.shots.app.camera;

final class BooleanTask implements Runnable {
    
    private ShotCaptureActivity_ activity;
    private boolean flag;

    BooleanTask(ShotCaptureActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.setFlashState(activity, flag);
    }
}
