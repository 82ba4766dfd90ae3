/*
 * Disk cache for videos keyed by url, stored under the app cache's video directory with one file
 * per entry and a 100 MiB total. Callers check isCached, open entries with openCachedFile, and
 * fill new ones through saveToCache with a StreamWriter such as a VideoDownloader copy. All three
 * map the url with toCacheKey.
 */
package com.melrodex.shots;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoLoader2 {
  private final DiskLruCache cache;

  public static VideoLoader2 create(Context context) {
    try {
      return new VideoLoader2(context);
    } catch (IOException e) {
      Log.e("VideoLoader", "Video cache initialization failed", e);
      // A null result means no cache could be opened, so callers must check for it.
      return null;
    }
  }

  private VideoLoader2(final Context context) throws IOException {
    final File videoCacheDir = new File(context.getCacheDir(), "video");
    // Version 0, one value per entry, and 100 * 1024 * 1024 = 104857600 bytes before
    // least-recently-used entries are evicted.
    cache = DiskLruCache.open(videoCacheDir, 0, 1, 100 * 1024 * 1024);
  }

  public final boolean isCached(String url) throws IOException {
    return cache.get(toCacheKey(url)) != null;
  }

  public final FileInputStream openCachedFile(String url) throws IOException {
    Log.d("VideoLoader", "read from cache - start: " + url);
    try {
      // Null for an empty url or for a url with no committed entry.
      final DiskLruCache.Snapshot snapshot = TextUtils.isEmpty(url) ? null : cache.get(toCacheKey(url));
      if (snapshot == null) {
        return null;
      }

      final InputStream inputStream = snapshot.getInputStream(0);
      // Only a FileInputStream is returned; any other stream type gives null.
      return inputStream instanceof FileInputStream ? (FileInputStream) inputStream : null;
    } finally {
      Log.d("VideoLoader", "read from cache - finish: " + url);
    }
  }

  public final void saveToCache(String url, StreamWriter writer) throws IOException {
    Log.d("VideoLoader", "write to cache - start: " + url);
    // edit returns null while another edit for the same key is open, so a second concurrent save
    // of one url fails here.
    final DiskLruCache.Editor editor = cache.edit(toCacheKey(url));

    if (editor == null) {
      throw new IOException("Can't start second loading of " + url);
    }

    final OutputStream fcos = editor.newOutputStream(0);
    boolean failed = false;
    try {
      writer.writeTo(fcos);
      // Commits only after the writer finished without an exception, so a partial write is never
      // committed.
      editor.commit();
    } catch (IOException e) {
      Log.d("VideoLoader", "write to cache - failed before close: " + url, e);
      failed = true;
      throw e;
    }
    finally {
      try {
        fcos.close();
        Log.d("VideoLoader", String.format("A loading from server %s: %s", failed ? "failed" : "finished", url));
      } catch (IOException e) {
        Log.d("VideoLoader", "write to cache - failed during close: " + url, e);
      }
      finally {
        // Discards the entry when commit was not reached, leaving the cache without it.
        editor.abortUnlessCommitted();
      }
    }
  }

  /**
   * DiskLruCache takes only keys of 1 to 64 characters from [a-z0-9_-], so the url's SHA-1 in hex
   * stands for it; a null or empty url is returned unchanged.
   */
  private static String toCacheKey(final String url) {
    return TextUtils.isEmpty(url) ? url : android.support.v4.d.a_2.d(url);
  }

}
