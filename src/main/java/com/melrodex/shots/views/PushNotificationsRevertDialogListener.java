/*
 * Dialog click handler that sets the view's notificationStatus switch back to checked. It does
 * this whatever button index is passed.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;

final class PushNotificationsRevertDialogListener implements DialogInterface.OnClickListener {
  private PushNotificationsView view;

  PushNotificationsRevertDialogListener(PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    view.notificationStatus.setChecked(true);
  }
}
