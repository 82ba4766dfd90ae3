package com.melrodex.shots.common.utils;

import android.graphics.Bitmap;

import com.melrodex.shots.event.ShotSaveEvent;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.squareup.picasso.bc;

final class ThumbnailLoadCallback implements bc {

  private PhotoOptionHandler handler;

  ThumbnailLoadCallback(PhotoOptionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void a(Bitmap bitmap) {
      // The bitmap is written before 100 is reported, so anything reacting to 100 finds it already
      // saved.
      BitmapCacheSingleton.getInstance(handler.context).saveToFile(bitmap, true, true);
      handler.eventBus.post(new ShotSaveEvent(handler.shot.getId(), 100.0F));
      PhotoOptionHandler.savingShotIds.remove(handler.shot.getId());
  }

  @Override
  public final void a() {
    // -1 is the failure value VideoSaveTask also uses; the id is cleared, as on every other end
    // path.
    handler.eventBus.post(new ShotSaveEvent(handler.shot.getId(), -1.0F));
    PhotoOptionHandler.savingShotIds.remove(handler.shot.getId());
  }

}
