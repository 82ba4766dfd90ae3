/*
 * Wraps a loading-state change in a Runnable, carrying the flag captured at construction to the
 * activity when it runs.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewLoadingRunnable implements Runnable {
    private ShotPreviewActivity_ activity;
    private boolean loading;

    PreviewLoadingRunnable(ShotPreviewActivity_ activity, boolean z) {
        this.activity = activity;
        loading = z;
    }

    @Override
    public final void run() {
        ShotPreviewActivity_.superSetLoading(activity, loading);
    }
}
