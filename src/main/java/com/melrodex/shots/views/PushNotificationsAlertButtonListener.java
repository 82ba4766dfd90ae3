/*
 * Debounced click handler created by the view binder. It passes each accepted click to
 * PushNotificationsView.onAlertClick and keeps only the view reference, not the binder.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationsAlertButtonListener extends DebouncingOnClickListener {
  private PushNotificationsView view;

  PushNotificationsAlertButtonListener(PushNotificationsView$$ViewBinder viewBinder,
      PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onAlertClick();
  }
}
