/*
 * Wraps showing the save animation in a Runnable so it can run later, holding only the activity
 * reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewShowSaveAnimationRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewShowSaveAnimationRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superShowSaveAnimation(activity);
    }
}
