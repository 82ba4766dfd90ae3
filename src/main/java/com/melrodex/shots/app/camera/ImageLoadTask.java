/*
 * Decodes a named image file under a_2.n() on the thread started by PhotoSaver.getBitmapAsync. It
 * passes the result to the callback on that same thread, and passes null if the file is missing or
 * cannot be decoded.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.d.a_2;

import com.melrodex.shots.util.ValueConsumer;

import java.io.File;

final class ImageLoadTask implements Runnable {

	private String fileName;
	private ValueConsumer<Bitmap> callback;
	
	ImageLoadTask(PhotoSaver photoSaver, String fileName, ValueConsumer<Bitmap> callback) {
		this.fileName = fileName;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		final File file = new File(a_2.n(), fileName);

		Bitmap bmp = null;
		if (file.exists()) {
			bmp = BitmapFactory.decodeFile(file.getPath());
		}

		callback.accept(bmp);
	}
}
