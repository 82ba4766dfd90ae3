/*
 * Runnable that calls the activity's static syncThumbnailStrip for the stored activity when run.
 */
package com.melrodex.shots.app.camera;

final class SyncTask implements Runnable {
    
    private ShotCaptureActivity_ activity;

    SyncTask(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotCaptureActivity_.syncThumbnailStrip(activity);
    }
}
