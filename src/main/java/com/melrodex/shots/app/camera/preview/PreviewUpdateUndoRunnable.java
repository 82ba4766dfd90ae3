/*
 * Wraps refreshing the undo button in a Runnable so it can run later, holding only the activity.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewUpdateUndoRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewUpdateUndoRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superUpdateUndoButton(activity);
    }
}
