/*
 * Saves the shot as an AndroidAnnotations background executor task, passing the flag captured at
 * construction through to the activity's save.
 */
package com.melrodex.shots.app.camera.preview;

import org.androidannotations.api.BackgroundExecutor;

final class PreviewFlagBackgroundTask extends BackgroundExecutor.Task {
    private ShotPreviewActivity_ activity;
    private boolean flag;

    PreviewFlagBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2, boolean z) {
        super(str, 0, str2);
        this.activity = activity;
        flag = z;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public final void execute() {
        try {
            ShotPreviewActivity_.superSaveShot(activity, flag);
        } catch (Throwable th) {
            // Any throwable from the save is sent to the thread's default uncaught exception
            // handler, the same as an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
