/*
 * Receives the outcome of an address lookup for the camera preview. Every outcome stops locating
 * and shows the map icon. A found address is stored with the last fix's coordinates and accuracy,
 * and becomes the caption when uploading location is on. No address or a timeout turns location
 * off and disconnects the provider, but only when uploading is on, no city is known and the
 * activity is not finishing; the user is told by a warning dialog or a centred toast.
 */
package com.melrodex.shots.app.camera.preview;

import android.location.Location;
import android.text.TextUtils;

import com.melrodex.shots.ui.components.WarningDialogBuilder;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.util.location.AddressListener;
import com.shots.android.R;

final class LocatorCallback implements AddressListener {

   private CameraPreviewActivity activity;

   LocatorCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAddress(String location) {
      android.support.v4.d.a_2.b("ShotPreviewActivity", "On load success");
      Location last = activity.locationProvider.getLastLocation();
      // Only a fresh fix is applied. No fix, or one equal to lastLocation, leaves the name and
      // coordinates unchanged; locating still stops.
      if (last != null && !last.equals(activity.location)) {
         activity.city = location;
         activity.location = last;
         activity.longitude = last.getLongitude();
         activity.latitude = last.getLatitude();
         activity.accuracy = last.getAccuracy();
         if (activity.preferences.getUploadLocation().get()) {
            activity.setCaption(location);
         }
      }
      activity.setLocating(false);
      activity.showMapIcon();
   }

   @Override
   public final void onNoAddress() {
      android.support.v4.d.a_2.b("ShotPreviewActivity", "Finish locator");
      activity.setLocating(false);
      activity.showMapIcon();
      // If a city is already known, location stays on, so a failed refresh after an earlier
      // success shows no dialog.
      if (activity.preferences.getUploadLocation().get() && !activity.isFinishing() && TextUtils.isEmpty(activity.city)) {
         activity.setLocationOff(false);
         activity.locationProvider.disconnect();
         new WarningDialogBuilder(activity).withCallFilter("ShotPreviewActivity").withColor(activity.getResources().getColor(R.color.camera_grey)).withTitle(R.string.location_services_are_not_available).show();
      }
   }

   @Override
   public final void onTimeout() {
      android.support.v4.d.a_2.b("ShotPreviewActivity", "On time out");
      activity.setLocating(false);
      activity.showMapIcon();
      if (activity.preferences.getUploadLocation().get() && TextUtils.isEmpty(activity.city) && !activity.isFinishing()) {
         Toaster.showCenteredToast(R.string.could_not_load_location, activity);
         activity.setLocationOff(false);
         activity.locationProvider.disconnect();
      }
   }
}
