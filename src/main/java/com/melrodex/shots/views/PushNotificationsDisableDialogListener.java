/*
 * Dialog click handler that turns push off for the account by starting PushNotificationService_
 * with push set to 0.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;

import com.melrodex.shots.api.PushNotificationService_;

final class PushNotificationsDisableDialogListener implements DialogInterface.OnClickListener {
  private PushNotificationsView view;

  PushNotificationsDisableDialogListener(PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The button index is not checked, so any button this listener is attached to disables push.
    PushNotificationService_.create(view.context).setPush(0).start();
  }
}
