/*
 * A Picasso Target for saving a shot's image. On success the bitmap goes to
 * BitmapCacheSingleton.saveToFile and progress 100 is posted; on failure −1 is posted. Both
 * outcomes remove the post id from PhotoOptionHandler.savingShotIds.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrodex.shots.event.ShotSaveEvent;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ThumbnailLoadCallback implements Target {

  private PhotoOptionHandler handler;

  ThumbnailLoadCallback(PhotoOptionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      BitmapCacheSingleton.getInstance(handler.mContext).saveToFile(bitmap, true, true);
      handler.eventBus.post(new ShotSaveEvent(handler.mShot.getPostId(), 100.0F));
      PhotoOptionHandler.savingShotIds.remove(handler.mShot.getPostId());
  }

  @Override
  public final void onBitmapFailed(Drawable errorDrawable) {
    handler.eventBus.post(new ShotSaveEvent(handler.mShot.getPostId(), -1.0F));
    PhotoOptionHandler.savingShotIds.remove(handler.mShot.getPostId());
  }

  /**
   * Nothing has to be shown or reset before the load begins.
   */
  @Override
  public final void onPrepareLoad(Drawable placeHolderDrawable) {
  }
}
