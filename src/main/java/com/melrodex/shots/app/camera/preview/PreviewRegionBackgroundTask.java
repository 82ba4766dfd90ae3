package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.opengl.render3.ProgressListener;
import org.androidannotations.a.c_2;

final class PreviewRegionBackgroundTask extends c_2 {
    private ShotPreviewActivity_ activity;
    private int renderMode;
    private ProgressListener progressListener;
    private jp.co.cyberagent.android.gpuimage.a_2 filter;

    PreviewRegionBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2, int i2,
            ProgressListener progressListener, jp.co.cyberagent.android.gpuimage.a_2 filter) {
        super(str, 0, str2);
        this.activity = activity;
        renderMode = i2;
        this.progressListener = progressListener;
        this.filter = filter;
    }

    @Override // org.androidannotations.a.c_2
    public final void a() {
        // Renders with the render mode, progress listener and filter captured at construction. Any
        // Throwable from superRenderVideo is passed to the default uncaught exception handler with
        // the current thread.
        try {
            ShotPreviewActivity_.superRenderVideo(activity, renderMode, progressListener, filter);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
