/*
 * Contract for producing a Bitmap from a path, a requested width and height, and a size hint.
 */
package com.melrodex.shots.opengl.render2;

import android.graphics.Bitmap;

/**
 * Источник Bitmap.
 */
public interface BitmapSource {
	
	Bitmap load(String path, int w, int h, int sizeHint);
	
}
