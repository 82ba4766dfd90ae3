/*
 * Opens the system location settings screen, then sets the activity's location mode to 0. The mode
 * is set right after the start call, without waiting for the user to come back.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Intent;

import com.melrodex.shots.ui.components.ActionCallback;

final class LocationSettingsCallback implements ActionCallback {

   private CameraPreviewActivity activity;

   LocationSettingsCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void execute() {
      final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      activity.startActivity(intent);
      activity.updateLocationMode(0);
   }
}
