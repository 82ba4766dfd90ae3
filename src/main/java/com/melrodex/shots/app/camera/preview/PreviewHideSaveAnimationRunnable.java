/*
 * Wraps hiding the save animation in a Runnable so it can run later, holding only the activity
 * reference.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewHideSaveAnimationRunnable implements Runnable {
    private ShotPreviewActivity_ activity;

    PreviewHideSaveAnimationRunnable(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superHideSaveAnimation(activity);
    }
}
