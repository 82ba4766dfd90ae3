/*
 * Wraps starting playback in a Runnable so it can run later, holding only the activity reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewStartPlaybackRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewStartPlaybackRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superStartPlayback(activity);
    }
}
