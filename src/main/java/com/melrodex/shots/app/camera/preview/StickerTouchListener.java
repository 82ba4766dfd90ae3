/*
 * Consumes every touch on its view. It forwards each touch to the sticker touch handler, except
 * while the activity is in the STICKERS preview mode.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.MotionEvent;
import android.view.View;

final class StickerTouchListener implements View.OnTouchListener {

   private CameraPreviewActivity activity;

   StickerTouchListener(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      if (activity.previewMode2 != PreviewMode.STICKERS) activity.stickerTouchHandler.onTouch(v, event);
      return true;
   }
}
