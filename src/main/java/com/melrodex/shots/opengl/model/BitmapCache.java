/*
 * Forwards every bitmap storage call to a pluggable BitmapBackend; the cache itself keeps no
 * bitmaps and adds no logic of its own.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.melrodex.shots.util.ValueConsumer;

import org.androidannotations.annotations.EBean;

@EBean
public class BitmapCache {

    /**
     * Every other method dereferences backend, so this must be called before any of them;
     * otherwise they throw NullPointerException.
     */
    public void setBackend(BitmapBackend backend) {
		this.backend = backend;
	}

	private BitmapBackend backend;

	public BitmapCache(Context context) {
	}

    public final void putBitmap(String key, Bitmap bitmap) {
		backend.putBitmap(key, bitmap);
	}

	public final String saveToFile(Bitmap bitmap, boolean addPrefix,
			boolean removeFromCache) {
		return backend.saveToFile(bitmap, true, true);
	}

	public final boolean isAvailable() {
		return backend.isAvailable();
	}
	
	public final void getBitmapAsync(String key, ValueConsumer<Bitmap> callback) {
		backend.getBitmapAsync(key, callback);
	}

	public final void replaceBitmap(String key, Bitmap bitmap) {
		backend.replaceBitmap(key, bitmap);
	}
}
