package com.melrodex.shots.app.camera.preview;

import org.androidannotations.a.c_2;

final class PreviewFilterBackgroundTask extends c_2 {
    private ShotPreviewActivity_ activity;
    private jp.co.cyberagent.android.gpuimage.a_2 filter;
    private boolean flag;

    PreviewFilterBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2,
            jp.co.cyberagent.android.gpuimage.a_2 filter, boolean z) {
        super(str, 0, str2);
        this.activity = activity;
        this.filter = filter;
        flag = z;
    }

    @Override // org.androidannotations.a.c_2
    public final void a() {
        // Applies the filter and flag captured at construction through superApplyFilter. Any
        // Throwable is passed to the default uncaught exception handler with the current thread.
        try {
            ShotPreviewActivity_.superApplyFilter(activity, filter, flag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
