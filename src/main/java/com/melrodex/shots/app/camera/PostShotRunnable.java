/*
 * Turns the photo/video switch on with animation, then starts recording off the main thread.
 */
package com.melrodex.shots.app.camera;

final class PostShotRunnable implements Runnable {

    private ShotCaptureActivity activity;

    PostShotRunnable(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoVideoSwitch.setCheckedAnimated(true, true, true);
        // startRecordingFromKey checks that it is not on the UI thread, so it is queued on
        // BackgroundExecutor under the RECORDING serial.
        org.androidannotations.api.BackgroundExecutor.execute(() -> activity.startRecordingFromKey(), "", ShotCaptureActivity.RECORDING);
    }
}
