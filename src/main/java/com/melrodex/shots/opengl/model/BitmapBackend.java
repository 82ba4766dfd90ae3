/*
 * Storage contract behind BitmapCache: bitmaps are stored, replaced and fetched asynchronously by
 * string key, and can be written to a file whose path is returned.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.util.ValueConsumer;

public interface BitmapBackend {

	void putBitmap(String key, Bitmap bitmap);

	String saveToFile(Bitmap bitmap, boolean addPrefix, boolean removeFromCache);

	boolean isAvailable();

	void getBitmapAsync(String key, ValueConsumer<Bitmap> callback);

	void replaceBitmap(String key, Bitmap bitmap);
}
