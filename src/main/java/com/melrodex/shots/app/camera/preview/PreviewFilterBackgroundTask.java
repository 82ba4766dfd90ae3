/*
 * Applies a filter to the preview activity as an AndroidAnnotations background executor task. The
 * GPUImage response listener and the flag captured at construction are handed on unchanged.
 */
package com.melrodex.shots.app.camera.preview;

import org.androidannotations.api.BackgroundExecutor;

final class PreviewFilterBackgroundTask extends BackgroundExecutor.Task {
    private ShotPreviewActivity_ activity;
    private jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener filter;
    private boolean flag;

    PreviewFilterBackgroundTask(ShotPreviewActivity_ activity, String str, int i, String str2,
            jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener filter, boolean z) {
        super(str, 0, str2);
        this.activity = activity;
        this.filter = filter;
        flag = z;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public final void execute() {
        try {
            // The filter and flag are the values given to the constructor, so each task instance
            // always applies the same request.
            ShotPreviewActivity_.superApplyFilter(activity, filter, flag);
        } catch (Throwable th) {
            // A throwable from applying the filter is reported through the default uncaught
            // exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
