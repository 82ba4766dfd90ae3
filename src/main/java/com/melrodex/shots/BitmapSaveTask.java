/*
 * Runs on MediaCache's processing executor after a thumbnail loads: draws the bitmap through an
 * OverlayPassFilter sized to it, writes the result as PNG to the owner's cache file, then reports
 * that file, or reports failure if any step throws.
 */
package com.melrodex.shots;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import com.melrodex.shots.opengl.render.OverlayPassFilter;

import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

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
			// The one-element array lets the lambda pass its result out, since a lambda cannot
			// assign a local variable.
			Bitmap[] filtered = new Bitmap[1];
			GPUImage.getBitmapForMultipleFilters(bitmap, Collections.<GPUImageFilter>singletonList(filter), result -> filtered[0] = result);
			Bitmap filteredBitmap = filtered[0];
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(owner.file));
			// PNG is lossless, so the quality value 100 does not change the output.
			filteredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			org.apache.commons.io.IOUtils.closeQuietly(out);
			owner.callback.onSuccess(owner.file);	
		} catch (Exception e) {
			Log.e(MediaCache.TAG, "Process photo", e);
			owner.callback.onFailure();
		}
	}

}
