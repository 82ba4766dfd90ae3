/*
 * Wraps showing the progress indicator in a Runnable so it can run later, holding only the
 * activity.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewShowProgressRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewShowProgressRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superShowProgress(activity);
    }
}
