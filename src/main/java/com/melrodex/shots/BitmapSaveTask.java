package com.melrodex.shots;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import com.melrodex.shots.opengl.render.OverlayPassFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageOffscreen;

/**
 * Applies OverlayPassFilter at the bitmap's own size and writes the result as PNG to the target
 * file. PNG compression is lossless, so the quality argument has no effect.
 */
final class BitmapSaveTask implements Runnable {
	private ThumbnailCallback owner;
	private Bitmap bitmap;

	BitmapSaveTask(ThumbnailCallback owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		try {
			OverlayPassFilter filter = new OverlayPassFilter(bitmap.getWidth(), bitmap.getHeight());
			Bitmap filteredBitmap = 
				GPUImageOffscreen.applyFilter(bitmap, filter, false);
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(owner.file));
			filteredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			// Success is reported only after this call on the output stream returns.
			org.a.a.a.a_2.a(out);
			owner.callback.onSuccess(owner.file);	
		} catch (Exception e) {
			Log.e(MediaCache.TAG, "Process photo", e);
			owner.callback.onFailure();
		}
	}

}
