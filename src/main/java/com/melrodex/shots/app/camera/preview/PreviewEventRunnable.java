/*
 * Wraps the activity's event handling in a Runnable so it can run later, holding only the
 * activity.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewEventRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewEventRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superHandleEvent(activity);
    }
}
