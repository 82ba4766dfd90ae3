/*
 * Receives the filtered bitmap from GPUImage, posts a 65 percent progress update to the save
 * animation on the UI thread, then hands the bitmap to the activity.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

final class BitmapCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener {

   final CameraPreviewActivity activity;

   BitmapCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void response(Object object) {
      Bitmap bitmap = (Bitmap) object;
      activity.runOnUiThread(new FilterProgressRunnable(this));
      activity.onFilterApplied(bitmap);
   }
}
