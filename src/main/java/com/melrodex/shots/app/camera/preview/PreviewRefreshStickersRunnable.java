/*
 * Wraps the sticker refresh in a Runnable so it can run later, holding only the activity
 * reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewRefreshStickersRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewRefreshStickersRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superRefreshStickers(activity);
    }
}
