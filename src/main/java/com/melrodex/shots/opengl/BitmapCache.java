/*
 * Keeps filter and mask bitmaps keyed by wrapped filter index, loading each from assets the first
 * time it is needed. getBitmap and getMaskBitmap check the cache without locking, and on a miss
 * they load under the shared lock. preload runs the same loads on one background thread through
 * PreloadTask, which takes the same lock, so a bitmap that loads is decoded only once. context
 * must be set before any load.
 */
package com.melrodex.shots.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.androidannotations.annotations.EBean;

@EBean
public class BitmapCache
{
	private SparseArray<Bitmap> bitmaps = new SparseArray();
	private SparseArray<Bitmap> maskBitmaps = new SparseArray();
	/**
	 * A single thread, so preloads run one at a time in the order requested.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
 	/**
 	 * Package-visible so PreloadTask can hold it while loading.
 	 */
 	Lock lock = new ReentrantLock();

	Context context;

	public final Bitmap getBitmap(int filterIndex)
	{
		int wrappedIndex = FilterResources.wrapIndex(filterIndex);

		// Unlocked fast path: a hit returns without waiting for a running preload.
		Bitmap bitmap = (Bitmap)this.bitmaps.get(wrappedIndex);
		if (bitmap == null) {
			this.lock.lock();
			try {
				bitmap = loadBitmap(wrappedIndex);
			}
			finally {
				this.lock.unlock();
			}
		}
		return bitmap;
	}

	public final Bitmap getMaskBitmap(int filterIndex) {
		int wrappedIndex = FilterResources.wrapIndex(filterIndex);
		Bitmap maskBitmap = (Bitmap)this.maskBitmaps.get(wrappedIndex);
		// Indices without a mask return null at once, with no lock taken.
		if ((maskBitmap == null) && (FilterResources.hasMask(wrappedIndex))) {
			this.lock.lock();
			try {
				maskBitmap = loadMaskBitmap(wrappedIndex);
			}
			finally {
				this.lock.unlock();
			}
		}

		return maskBitmap;
	}

	public final void preload(int filterIndex) {
		this.executor.execute(new PreloadTask(this, filterIndex));
	}

	/**
	 * Checks again because another thread may have stored the bitmap between the caller's miss and
	 * taking the lock. Null results are not stored, so a failed load is retried on the next call.
	 */
	final Bitmap loadBitmap(int filterIndex) {
		Bitmap bitmap = (Bitmap)this.bitmaps.get(filterIndex);
		if (bitmap == null) {
			bitmap = FilterResources.loadFilterBitmap(this.context, filterIndex);
			if (bitmap != null)
				this.bitmaps.put(filterIndex, bitmap);
		}
		return bitmap;
	}

	final Bitmap loadMaskBitmap(int filterIndex) {
		Bitmap maskBitmap = (Bitmap)this.maskBitmaps.get(filterIndex);
		// The mask check keeps filters without one from reaching the asset loader.
		if ((FilterResources.hasMask(filterIndex)) && (maskBitmap == null)) {
			maskBitmap = FilterResources.loadMaskBitmap(this.context, filterIndex);
			this.maskBitmaps.put(filterIndex, maskBitmap);
		}

		return maskBitmap;
	}
}
