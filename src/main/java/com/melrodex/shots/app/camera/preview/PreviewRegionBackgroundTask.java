/*
 * Renders the video as an AndroidAnnotations background executor task. The render mode, progress
 * listener and GPUImage response listener captured at construction go unchanged to the activity's
 * render, so one instance always repeats the same request.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.opengl.render3.ProgressListener;
import org.androidannotations.api.BackgroundExecutor;

final class PreviewRegionBackgroundTask extends BackgroundExecutor.Task {
    private ShotPreviewActivity_ activity;
    private int renderMode;
    private ProgressListener progressListener;
    private jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener filter;

    PreviewRegionBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2, int i2,
            ProgressListener progressListener, jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener filter) {
        super(str, 0, str2);
        this.activity = activity;
        renderMode = i2;
        this.progressListener = progressListener;
        this.filter = filter;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public final void execute() {
        try {
            // The progress listener is passed through as given; this task does not report progress
            // itself.
            ShotPreviewActivity_.superRenderVideo(activity, renderMode, progressListener, filter);
        } catch (Throwable th) {
            // Any throwable from rendering is handed to the thread's default uncaught exception
            // handler, surfacing it like an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
