/*
 * Wraps showing a message in a Runnable, carrying the string captured at construction to the
 * activity when it runs.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewStringRunnable implements Runnable {
    private ShotPreviewActivity_ activity;
    private String message;

    PreviewStringRunnable(ShotPreviewActivity_ activity, String str) {
        this.activity = activity;
        message = str;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superShowMessage(activity, message);
    }
}
