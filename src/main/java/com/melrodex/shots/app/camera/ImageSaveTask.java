/*
 * Replaces a named image file under a_2.n() on a thread started by PhotoSaver.replaceBitmap,
 * running at minimum priority. The old file is deleted first, so a null bitmap just removes it. A
 * write failure shows the storage-full toast.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.support.v4.d.a_2;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.io.File;
import java.io.IOException;

final class ImageSaveTask implements Runnable {
	
	private Bitmap bitmap;
	private PhotoSaver saver;
	private String fileName;
	
	ImageSaveTask(PhotoSaver photoSaver, String fileName, Bitmap bmp) {
		this.saver = photoSaver;
		this.fileName = fileName;
		this.bitmap = bmp;
	}
	
	@Override
	public final void run() {
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		try {
			File file = new File(a_2.n(), fileName);
			if (file.exists()) {
				file.delete();
			}
			
			if (bitmap != null) {
				saver.saveBitmapNamed(bitmap, fileName);
			}
		} catch (IOException ex) {
			Toaster.showShortToast(R.string.external_storage_is_full, saver.context.getApplicationContext());
		}
	}
}
