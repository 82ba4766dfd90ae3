/*
 * An action callback that marks filters as enabled and sets location mode 0. It then asks for
 * location permission only while filters are not yet ready.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.ui.components.ActionCallback;

final class EnableLocationCallback implements ActionCallback {

   private CameraPreviewActivity activity;

   EnableLocationCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void execute() {
      activity.filtersEnabled = true;
      activity.updateLocationMode(0);
      if (!activity.filterReady) {
         activity.showLocationPermissionDialog();
      }
   }
}
