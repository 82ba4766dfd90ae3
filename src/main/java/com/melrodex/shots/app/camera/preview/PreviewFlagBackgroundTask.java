package com.melrodex.shots.app.camera.preview;

import org.androidannotations.a.c_2;

final class PreviewFlagBackgroundTask extends c_2 {
    private ShotPreviewActivity_ activity;
    private boolean flag;

    PreviewFlagBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2, boolean z) {
        super(str, 0, str2);
        this.activity = activity;
        flag = z;
    }

    @Override // org.androidannotations.a.c_2
    public final void a() {
        // Runs superSaveShot with the flag captured at construction. Any Throwable goes to the
        // default uncaught exception handler.
        try {
            ShotPreviewActivity_.superSaveShot(activity, flag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
