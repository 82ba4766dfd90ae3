/*
 * Reacts to the location switch on the caption screen. Turning it on shows an already resolved
 * address, starts locating, or shows a warning and resets when the device lacks the location
 * feature or location is off. Turning it off hides the progress and resets. It then decides
 * whether there is anything to post by comparing the switch, the caption flag and the shown
 * location text with their starting values, and sets the title label and canPost to match.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.TextUtils;

import com.melrodex.shots.ui.components.ToggleCallback;
import com.melrodex.shots.ui.components.WarningDialogFragment;
import com.shots.android.R;

final class LocationToggleListener implements ToggleCallback {

   private ShareCaptionActivity activity;

   LocationToggleListener(ShareCaptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onToggled(boolean on) {
      activity.showLocationText = on;
      if (on) {
         activity.turnLocationOn();
         if (activity.locationProvider.hasLocationFeature()) {
            if (!TextUtils.isEmpty(activity.resolvedAddress)) {
               activity.locationText.setText(activity.resolvedAddress);
            } else if (activity.locationProvider.isLocationEnabled()) {
               activity.startLocation();
            } else {
               WarningDialogFragment.showWarningWithTitleRes(activity, R.string.location_enable_warning_title, R.string.location_enable_message, ShareCaptionActivity.logTag);
               activity.resetLocation();
            }
         } else {
            WarningDialogFragment.showWarning(activity, R.string.feature_require_gps, ShareCaptionActivity.logTag);
            activity.resetLocation();
         }
      } else {
         activity.hideLocationProgress();
         activity.resetLocation();
      }
      // A null starting label counts as empty text, so any non-empty location text shown now
      // allows posting.
      final String text = activity.locationLabel == null ? "" : activity.locationLabel;
      if (activity.hasLocation != on || activity.captionChanged || !text.equals(activity.locationText.getText().toString())) {
         activity.secondaryTitleView.setText(activity.doneLabel);
         activity.canPost = true;
      } else {
         activity.secondaryTitleView.setText(activity.captionLabel);
         activity.canPost = false;
      }
   }
}
