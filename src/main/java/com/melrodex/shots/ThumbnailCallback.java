/*
 * Picasso target for MediaCache.loadImage: a loaded bitmap goes to the processing executor for
 * BitmapSaveTask to filter and write into file, and a failed load is reported straight to the
 * cache entry callback.
 */
package com.melrodex.shots;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;

final class ThumbnailCallback implements com.squareup.picasso.Target {
	private MediaCache cache;
	/**
	 * Package-visible so BitmapSaveTask can write to file and report through callback.
	 */
	final File file;
	final CacheEntryCallback callback;
	
	ThumbnailCallback(MediaCache cache, File file, CacheEntryCallback callback) {
		this.cache = cache;
		this.file = file;
		this.callback = callback;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
		cache.processingExecutor.execute(new BitmapSaveTask(this, bitmap));
	}
	
	@Override
	public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
		Log.e(MediaCache.TAG, "Picasso loading");
		callback.onFailure();
	}

	@Override
	public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
	}
	
}
