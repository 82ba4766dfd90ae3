/*
 * Produces a cached MP4 for a video path on MediaCache's video executor. It stops if no callback
 * waits and reports an existing cached file at once. Otherwise it copies the source from
 * ImageCache, or downloads it, into a temporary file, then either re-encodes that through the
 * video aligner or renames it to the cache file. Any exception ends in onFailure.
 */
package com.melrodex.shots;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.render3.VideoAlignerFactory;

final class VideoProcessTask implements Runnable {
	private MediaCache cache;
	final CacheEntryCallback callback;
	private String path;
	private Context context;

	VideoProcessTask(MediaCache cache, CacheEntryCallback callback, String path, Context context) {
		this.cache = cache;
		this.callback = callback;
		this.path = path;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			// A request whose callback was removed while it was queued is skipped with no report.
			if (!callback.isActive()) {
				return;
			}
			File dest = MediaCache.getCacheFile(path, ".mp4");
			if (dest.exists()) {
				callback.onSuccess(dest);
				return;
			}
			Date cDate = new Date();
			// The timestamp has one-second resolution.
			String fDate = new SimpleDateFormat("yyyyMMddHHmmss").format(cDate);
			String tmpFileName = android.support.v4.d.a_2.l() + fDate + ".mp4";
			File tmpFile = new File(android.support.v4.d.a_2.o(), tmpFileName);
			FileInputStream srcStream = ImageCache.getInstance(context).openStream(path);
			BufferedOutputStream dstStream = new BufferedOutputStream(new FileOutputStream(tmpFile));
			int startProgress = 0;
			if (srcStream == null) {
				// not cached: download, download progress covers the first half
				VideoDownloader downloader = new VideoDownloader();
				downloader.download(dstStream, path, new VideoProgressListener(this));
				startProgress = 50;
			} else {
				org.apache.commons.io.IOUtils.copy(srcStream, dstStream);
			}
			// The output is closed before aligning or renaming so the temporary file is complete.
			org.apache.commons.io.IOUtils.closeQuietly(dstStream);
			
			if (FilterResources.USE_GL_FILTERS) {
				VideoAlignerFactory.getInstance(context).align(
						tmpFile, dest, new EncodeProgressListener(this, startProgress));
				tmpFile.delete();
				callback.onProgress(100);
			} else {
				// Without GL filters no progress follows the copy or download; only onSuccess
				// does.
				tmpFile.renameTo(dest);
			}
			callback.onSuccess(dest);
		} catch (Exception e) {
			Log.e(MediaCache.TAG, "processing Video ", e);
			callback.onFailure();
		}
	}
}
