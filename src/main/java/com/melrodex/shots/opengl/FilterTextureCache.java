/*
 * Turns filter and mask bitmaps from the shared AppBitmapCache into GL texture ids, keyed by
 * wrapped filter index, with -1 meaning no texture. evictDistant moves the ids of far filters into
 * a recycle queue, and getTexture draws from that queue when it uploads a new bitmap. releaseAll
 * deletes every id through GLES20, so it must run on the thread that owns the GL context. clear
 * only forgets the ids.
 */
package com.melrodex.shots.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.SparseIntArray;

import java.util.ArrayDeque;
import java.util.Queue;

public final class FilterTextureCache
{
	private BitmapCache bitmapCache;
	private Queue<Integer> recycledTextures = new ArrayDeque();
	private SparseIntArray textureByIndex = new SparseIntArray();
	private SparseIntArray maskTextureByIndex = new SparseIntArray();

	public FilterTextureCache(Context context) {
		this.bitmapCache = AppBitmapCache.getInstance(context);
	}

	// Textures of filters more than one step away are queued for reuse
	public final void evictDistant(int filterIndex) {
		int wrappedIndex = FilterResources.wrapIndex(filterIndex);
		for (int i = 0; i < this.textureByIndex.size(); ++i) {
			int index = this.textureByIndex.keyAt(i);
			// Distance is the plain index difference, not measured around the wrap. With 12
			// filters, at index 0 the entry at 11 counts as 11 steps away and is evicted.
			if (Math.abs(index - wrappedIndex) > 1) {
				int texture = this.textureByIndex.valueAt(i);
				if (texture != -1) {
					this.recycledTextures.add(Integer.valueOf(texture));
				}
				// The key stays with -1 so getTexture uploads again later, while the old id waits
				// in the queue.
				this.textureByIndex.put(index, -1);
			}
		}
	}

	public final int getTexture(int filterIndex)
	{
		int wrappedIndex = FilterResources.wrapIndex(filterIndex);
		int texture = this.textureByIndex.get(wrappedIndex, -1);
		if (texture == -1)
		{
			Bitmap bitmap = this.bitmapCache.getBitmap(wrappedIndex);
			// Without a bitmap, -1 is returned and nothing is stored, so the next call tries
			// again.
			if (bitmap != null)
			{
				int recycledTexture = -1;
				// The oldest recycled id, or -1 when the queue is empty, is handed over with the
				// bitmap.
				if (this.recycledTextures.size() > 0) {
					recycledTexture = this.recycledTextures.poll().intValue();
				}
				texture = android.support.v4.d.a_2.a(bitmap, recycledTexture, false);
				this.textureByIndex.put(wrappedIndex, texture);
			}

		}

		return texture;
	}

	public final int getMaskTexture(int filterIndex) {
		int wrappedIndex = FilterResources.wrapIndex(filterIndex);
		int maskTexture = -1;
		// Indices without a mask return -1 before any cache or bitmap lookup.
		if (!FilterResources.hasMask(wrappedIndex)) {
			return maskTexture;
		}

		maskTexture = this.maskTextureByIndex.get(wrappedIndex, -1);
		if (maskTexture == -1) {
			Bitmap maskBitmap = this.bitmapCache.getMaskBitmap(wrappedIndex);
			maskTexture = android.support.v4.d.a_2.a(maskBitmap, -1, false);
			this.maskTextureByIndex.put(wrappedIndex, maskTexture);
		}

		return maskTexture;
	}

	public final void releaseAll() {
		for (int i = 0; i < this.textureByIndex.size(); ++i) {
			int[] textureIds = { this.textureByIndex.valueAt(i) };
			GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
		}

		for (int i = 0; i < this.maskTextureByIndex.size(); ++i) {
			int[] textureIds = { this.maskTextureByIndex.valueAt(i) };
			GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
		}

		while (this.recycledTextures.size() > 0) {
			int[] textureIds = { this.recycledTextures.poll().intValue() };
			GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
		}

		// Cleared after deletion so later calls upload fresh textures.
		this.textureByIndex.clear();
		this.maskTextureByIndex.clear();
	}

	/**
	 * Makes no GL call, so it needs no GL context, and the textures themselves are not deleted
	 * here.
	 */
	public final void clear() {
		this.textureByIndex.clear();
		this.maskTextureByIndex.clear();
		this.recycledTextures.clear();
	}
}
