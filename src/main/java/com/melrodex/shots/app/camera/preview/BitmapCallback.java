package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

final class BitmapCallback implements jp.co.cyberagent.android.gpuimage.a_2 {

   final CameraPreviewActivity activity;

   BitmapCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   /**
    * The object must be a Bitmap. Only the progress update is posted to the UI thread;
    * onFilterApplied runs on the calling thread.
    */
   @Override
   public final void a(Object object) {
      Bitmap bitmap = (Bitmap) object;
      activity.runOnUiThread(new FilterProgressRunnable(this));
      activity.onFilterApplied(bitmap);
   }
}
