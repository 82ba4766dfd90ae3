/*
 * Runs the preview activity's image save as an AndroidAnnotations background executor task. The
 * constructor passes its id and serial strings to the executor.
 */
package com.melrodex.shots.app.camera.preview;

import org.androidannotations.api.BackgroundExecutor;

final class PreviewBackgroundTask extends BackgroundExecutor.Task {
    private ShotPreviewActivity_ activity;

    PreviewBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2) {
        super(str, 0, str2);
        this.activity = activity;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public final void execute() {
        try {
            ShotPreviewActivity_.superSaveImage(activity);
        } catch (Throwable th) {
            // Any throwable from the save goes to the default uncaught exception handler, so a
            // failed save is reported like an uncaught crash on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
