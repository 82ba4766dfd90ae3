/*
 * Background-executor task that saves one bitmap through the activity's static saveBitmap,
 * scheduled under the given id and tag with zero delay.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor;

final class BitmapSaveTask extends BackgroundExecutor.Task {

	private ShotPreviewActivity_ activity;
	private Bitmap bitmap;

	BitmapSaveTask(ShotPreviewActivity_ activity, String id, int order, String tag, Bitmap bitmap) {
		super(id, 0, tag);
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void execute() {
		try {
			ShotPreviewActivity_.saveBitmap(activity, bitmap);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
