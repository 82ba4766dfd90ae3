/*
 * Stores bitmaps as JPEG files for the BitmapBackend interface. saveToFile and saveBitmapNamed
 * resolve names against a_2.n(), while putBitmap takes a full path, and every write goes through
 * compressToFile. getBitmapAsync and replaceBitmap each start a new thread running ImageLoadTask
 * or ImageSaveTask and return at once. context is package-private so that ImageSaveTask can reach
 * it.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.d.a_2;
import android.util.Log;

import com.melrodex.shots.opengl.model.BitmapBackend;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.util.ValueConsumer;
import com.shots.android.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PhotoSaver implements BitmapBackend {

	private static final String TAG = PhotoSaver.class.getSimpleName();
	Context context;
	
	public PhotoSaver(Context context) {
		this.context = context;
	}
	
	@Override
	public final String saveToFile(final Bitmap bmp, final boolean showSnack, final boolean scanWithMediaScanner) {
		String path = null;
		
		try {
			Calendar calendar = Calendar.getInstance();
			String filePath = null;

			// Tries timestamp names one second apart until one does not exist, so a clash on the
			// name for second 05 moves on to second 06.
			do {
				filePath = a_2.l() + new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime()) + ".jpg";
				File file = new File(a_2.n(), filePath);
				calendar.add(Calendar.SECOND, 1);
				if (!file.exists()) {
					break;
				}
			} while (true);

			path = saveBitmapNamed(bmp, filePath);
			
			if (showSnack) {
				Toaster.showShortToast(R.string.saved, context.getApplicationContext());
			}
			
			// Broadcasts the saved file's URI so the media scanner picks the file up.
			if (scanWithMediaScanner) {
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
	            File picturePath = new File(path);
	            Uri contentUri = Uri.fromFile(picturePath);
	            mediaScanIntent.setData(contentUri);
	            context.sendBroadcast(mediaScanIntent);
			}
			
		} catch (IOException ex) {
			// On IOException this toast replaces both follow-ups, and the method returns null.
			Toaster.showShortToast(R.string.external_storage_is_full, context.getApplicationContext());
		}

		return path;
	}

	@Override
	public final boolean isAvailable() {
		File dir = a_2.n();
		// True only when a_2.a(dir) exceeds 5,242,880 (1024 * 1024 * 5).
		return a_2.a(dir) > 1024 * 1024 * 5;
	}

	@Override
	public final void putBitmap(final String file, final Bitmap bmp) {
		try {
			// The path is used as given, not resolved against a_2.n(), and failures are only
			// logged.
			compressToFile(bmp, new File(file));
		} catch (IOException ex) {
			Log.e(TAG, "Saving photo", ex);
		}
	}

	@Override
	public final void getBitmapAsync(final String file, final ValueConsumer<Bitmap> callback) {
		final Runnable loadTask = new ImageLoadTask(this, file, callback);
		final Thread thread = new Thread(loadTask);
		thread.start();
	}
	
	@Override
	public final void replaceBitmap(final String file, final Bitmap bmp) {
		final Runnable replaceTask = new ImageSaveTask(this, file, bmp);
		final Thread thread = new Thread(replaceTask);
		thread.start();
	}
	
	/**
	 * Saves bitmap to file.
	 * Should not be called in UI thread.
	 * 
	 * @param bmp bitmap to save
	 * @param fileName file name to save
	 * 
	 * @return Path to file where bitmap was saved
	 */
	String saveBitmapNamed(final Bitmap bmp, final String fileName) throws IOException {
		final File dir = a_2.n();
		final File file = new File(dir, fileName);

		return compressToFile(bmp, file);
	}
	
	/**
	 * Writes JPEG at quality 100; the finally block closes the buffered stream, which also closes
	 * fos, even when compress throws.
	 */
	private static String compressToFile(final Bitmap bmp, final File file) throws IOException {
		final FileOutputStream fos = new FileOutputStream(file);
		final BufferedOutputStream os = new BufferedOutputStream(fos);
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
		} finally {
			os.close();
		}

		return file.getPath();
	}
}
