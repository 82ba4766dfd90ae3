/*
 * Runnable that captures a flag and a follow-up callback at construction and, when run, passes
 * both with the activity to its static setFlashStatePendingFinish.
 */
package com.melrodex.shots.app.camera;

final class BooleanCallbackTask implements Runnable {
    
    private ShotCaptureActivity_ activity;
    private boolean flag;
    private Runnable callback;

    BooleanCallbackTask(ShotCaptureActivity_ activity, boolean flag, Runnable callback) {
        this.activity = activity;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.setFlashStatePendingFinish(activity, flag, callback);
    }
}
