/*
 * Runs when GPUImage has written the image to a file. It shows a short "saved" toast, passes the
 * file path to the activity's media scan, then tells the activity the save succeeded.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.io.File;

final class SavedImageCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener {

   private CameraPreviewActivity activity;

   SavedImageCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void response(Object object) {
      File file = (File) object;
      Toaster.showShortToast(R.string.saved, activity.getApplicationContext());
      activity.scanMediaFile(file.getPath());
      activity.onSaveSuccess();
   }
}
