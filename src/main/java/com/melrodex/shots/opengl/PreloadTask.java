/*
 * Background job queued by BitmapCache.preload. It loads one filter's mask and then its bitmap
 * while holding the cache's lock, so it never decodes at the same time as getBitmap or
 * getMaskBitmap.
 */
package com.melrodex.shots.opengl;

final class PreloadTask
implements Runnable
{
private BitmapCache cache;
private int index;

PreloadTask(BitmapCache cache, int index)
{
  this.cache = cache;
  this.index = index;
}

@Override
public final void run()
{
  this.cache.lock.lock();
  try
  {
    // Wrapped here because loadBitmap and loadMaskBitmap use the index as given.
    int i = FilterResources.wrapIndex(this.index);
    this.cache.loadMaskBitmap(i);
    this.cache.loadBitmap(i);
    return;
  }
  finally
  {
    this.cache.lock.unlock();
  }
}
}
