/*
 * Wraps hiding the progress indicator in a Runnable so it can run later, holding only the activity
 * reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewHideProgressRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewHideProgressRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superHideProgress(activity);
    }
}
