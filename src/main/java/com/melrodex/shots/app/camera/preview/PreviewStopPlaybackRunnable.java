/*
 * Wraps stopping playback in a Runnable so it can run later, holding only the activity reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewStopPlaybackRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewStopPlaybackRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superStopPlayback(activity);
    }
}
