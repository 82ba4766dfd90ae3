/*
 * Runnable that turns the activity's immersive mode off when it runs.
 */
package com.melrodex.shots.app.camera;

final class ResetRunnable implements Runnable {

    private ShotCaptureActivity activity;

    ResetRunnable(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setImmersiveMode(false);
    }

}
