/*
 * Handles changes to the push-notification switch, but only while the view's refreshing flag is
 * set. It updates the subtitle and tints the switch when it is on. With a network connection it
 * either asks for confirmation before disabling or enables push through the service. Offline, it
 * flips the switch back and shows a network-error toast.
 */
package com.melrodex.shots.views;

import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class PushNotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private PushNotificationsView view;

  PushNotificationsSwitchListener(PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Every change made while refreshing is false is ignored, including the network check.
    if (view.refreshing) {
      view.pushNotificationsSubtitle.setText(
          isChecked ? R.string.push_notifications_subtitle_on
              : R.string.push_notifications_subtitle_off);
      if (isChecked) {
        view.notificationStatus.getTrackDrawable().setColorFilter(view.shotsBlue, PorterDuff.Mode.SRC_IN);
        // An alpha of 127 out of 255 gives the track about half opacity.
        view.notificationStatus.getTrackDrawable().setAlpha(127);
        view.notificationStatus.getThumbDrawable().setColorFilter(view.shotsBlue, PorterDuff.Mode.SRC_IN);
      }
      DeviceUtils deviceUtils = DeviceUtils.getInstance(view.context);
      if (deviceUtils.isNetworkAvailable()) {
        if (!isChecked) {
          PushNotificationsView.showDisablePushNotificationsDialog(view);
        } else if (view.notificationSettings.getPush().get() == 0) {
          PushNotificationService_.create(view.context).setPush(isChecked ? 1 : 0).start();
        }
      } else {
        compoundButton.setChecked(!isChecked);
        Toaster.showShortToast(R.string.network_error, view.context);
      }
    }
  }
}
