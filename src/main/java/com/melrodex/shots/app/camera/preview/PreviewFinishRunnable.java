/*
 * Wraps the activity's preview-finishing step in a Runnable so it can run later, holding only the
 * activity.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewFinishRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewFinishRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superFinishPreview(activity);
    }
}
