/*
 * Wraps a controls-visibility change in a Runnable so it can run later, carrying the visibility
 * flag captured at construction to the activity.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewBooleanRunnable implements Runnable {
    private ShotPreviewActivity_ activity;
    private boolean visible;

    PreviewBooleanRunnable(ShotPreviewActivity_ activity, boolean z) {
        this.activity = activity;
        visible = z;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superSetControlsVisible(activity, visible);
    }
}
