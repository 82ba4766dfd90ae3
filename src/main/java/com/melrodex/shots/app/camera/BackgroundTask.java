/*
 * Background executor task that makes sure the capture activity's camera is opened when the
 * executor runs it, handing any throwable to the current thread's default uncaught-exception
 * handler.
 */
package com.melrodex.shots.app.camera;

import org.androidannotations.api.BackgroundExecutor;

final class BackgroundTask extends BackgroundExecutor.Task {
    
    private ShotCaptureActivity_ activity;

    BackgroundTask(ShotCaptureActivity_ activity, String str, int i, String str2) {
        // The executor base task receives the id and serial strings with a delay of zero.
        super(str, 0, str2);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            ShotCaptureActivity_.ensureCameraOpened(activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
