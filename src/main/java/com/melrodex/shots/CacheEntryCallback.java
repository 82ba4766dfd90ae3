/*
 * Forwards media progress and results to whatever MediaCallback the cache currently holds for one
 * key, looking it up on every call instead of keeping it. After removeCallback nothing is
 * delivered, and if a newer callback was put under the key, that one receives the result.
 */
package com.melrodex.shots;

import java.io.File;

final class CacheEntryCallback implements MediaCallback {

	private String key;

	private MediaCache cache;
	
	CacheEntryCallback(MediaCache cache, String key) {
		this.cache = cache;
		this.key = key;
	}

	@Override
	public final void onProgress(int percentsDone) {
		MediaCallback callback = getCallback();
		if (callback != null) {
			callback.onProgress(percentsDone);
		}
	}

	@Override
	public final void onFailure() {
		MediaCallback callback = getCallback();
		if (callback != null) {
			callback.onFailure();
		}
		cache.callbacks.remove(key);
	}

	@Override
	public final void onSuccess(File resultFile) {
		MediaCallback callback = getCallback();
		if (callback != null) {
			callback.onSuccess(resultFile);
		}
		cache.callbacks.remove(key);
	}
	
	/**
	 * False once the key is gone; VideoProcessTask checks this to skip work nobody is waiting for.
	 */
	public final boolean isActive() {
		return getCallback() != null;
	}

	private MediaCallback getCallback() {
		return cache.callbacks.get(key);
	}
	
}
