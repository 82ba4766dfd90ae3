/*
 * Application-wide ShotCapture whose collaborators are wired by hand on the first request:
 * preferences, the upload manager singleton and the bitmap cache singleton, all built from the
 * application context. It also moves file saving off the calling thread.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.model.UploadFile;

import org.androidannotations.api.BackgroundExecutor;

public final class ShotCaptureSingleton extends ShotCapture {

    private static ShotCaptureSingleton instance = null;

    public static ShotCaptureSingleton getInstance(Context context) {
        if (instance == null) {
            org.androidannotations.api.view.OnViewChangedNotifier scope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            instance = new ShotCaptureSingleton(context.getApplicationContext());
            // The inherited prefs, repository and cache fields stay null until init_ runs, so it
            // must follow construction before the instance is handed out.
            instance.init_();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private Context context;

    private ShotCaptureSingleton(Context context) {
        super();
        this.context = context;
    }

    private void init_() {
        prefs = new CameraPreferences(context);
        repository = UploadManagerSingleton.getInstance(context);
        cache = BitmapCacheSingleton.getInstance(context);
    }

	// Saving runs on a background task.
	@Override
	public final void saveShotToFile(final UploadFile uploadFile, final Bitmap bitmap) {
		// saveShot calls this override, so it returns before the file is written; the bitmap must
		// stay valid until the task recycles it. Any Throwable is passed to the default uncaught
		// exception handler rather than being lost inside the executor.
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					ShotCaptureSingleton.super.saveShotToFile(uploadFile, bitmap);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
				}
			}
		});
	}
}
