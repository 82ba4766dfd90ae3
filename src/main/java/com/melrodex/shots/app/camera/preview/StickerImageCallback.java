/*
 * Receives a rendered bitmap from GPUImage for one item. A position of 0 or below sets it as the
 * preview bitmap; a positive position adds it as a sticker sized to the surface. In both cases the
 * react panel is then dismissed. Nothing is done once the activity is finishing.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

import com.melrodex.shots.opengl.render.RenderSnapshot;

final class StickerImageCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener {

   private CameraPreviewActivity activity;
   private int position;
   private RenderSnapshot sticker;

   StickerImageCallback(CameraPreviewActivity activity, int position, RenderSnapshot sticker) {
      this.activity = activity;
      this.position = position;
      this.sticker = sticker;
   }

   @Override
   public final void response(Object object) {
      Bitmap bitmap = (Bitmap) object;
      if (!activity.isFinishing()) {
         if (position > 0) {
            activity.addStickerBitmap(bitmap, activity.shotsSurface.getWidth(), activity.shotsSurface.getHeight(), sticker);
         } else {
            activity.setPreviewBitmap(bitmap);
         }
         activity.reactPanel.dismiss(activity);
      }
   }
}
