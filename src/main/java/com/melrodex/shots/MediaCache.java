/*
 * Turns image and video URLs into local cache files: loadImage fetches through Picasso and saves a
 * filtered PNG, processVideo copies or downloads and may re-encode an MP4. Each request first
 * registers its MediaCallback under the URL, and a CacheEntryCallback looks it up there when
 * reporting, so removeCallback stops delivery. Video tasks and bitmap saving each run on their own
 * single-thread executor.
 */
package com.melrodex.shots;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaCache {
	static final String TAG = MediaCache.class.getSimpleName();

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	ExecutorService processingExecutor = Executors.newSingleThreadExecutor();
	
	/**
	 * Read and written from caller threads and both executors, hence the synchronized wrapper; one
	 * callback per URL, a later put replaces the earlier one.
	 */
	Map<String, MediaCallback> callbacks = Collections.synchronizedMap(new HashMap<String, MediaCallback>());
	
	private static MediaCache instance = new MediaCache();
	
	public static MediaCache getInstance() {
		return instance;
	}
	
	public final void removeCallback(final String url) {
		callbacks.remove(url);
	}
	
	public final void loadImage(final Context context, final String url, final MediaCallback callback) {
		callbacks.put(url, callback);
		
		CacheEntryCallback entryCallback = new CacheEntryCallback(this, url);
		Context appContext = context.getApplicationContext();
		
		File src = new File(url);
		File dst = getCacheFile(url, ".png");
		
		// A cached PNG is reported at once on the calling thread, with no Picasso request.
		if (dst.exists()) {
			entryCallback.onSuccess(dst);
			return;
		}
		
		Uri fileUrl;
		// A path to an existing local file is loaded as a file URI; anything else is handed to
		// Picasso as a parsed URI string.
		if (src.exists()) {
			fileUrl = Uri.fromFile(src);
		} else {
			fileUrl = Uri.parse(url);
		}
		
		ThumbnailCallback picassoCallback = new ThumbnailCallback(this, dst, entryCallback);
		Picasso.with(appContext).load(fileUrl).into(picassoCallback);
		
	}

	public final void processVideo(final Context context, final String url, final MediaCallback callback) {
		callbacks.put(url, callback);
		CacheEntryCallback entryCallback = new CacheEntryCallback(this, url);

		executor.execute(new VideoProcessTask(this, entryCallback, url, context.getApplicationContext()));
	}
	
	static File getCacheFile(String url, String extension) {
		// "abc".hashCode() is 96354, so "abc" with ".png" maps to 96354.png; a negative hash code
		// keeps its minus sign.
		String fileName = url.hashCode() + extension;
		return new File(android.support.v4.d.a_2.n(), fileName);
	}

}
