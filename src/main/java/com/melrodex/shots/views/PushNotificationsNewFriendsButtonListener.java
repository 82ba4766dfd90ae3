/*
 * Debounced click handler that forwards each accepted click to
 * PushNotificationsView.onNewFriendsClick. The view binder argument is not kept; only the target
 * view is.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationsNewFriendsButtonListener extends DebouncingOnClickListener {
  private PushNotificationsView view;

  PushNotificationsNewFriendsButtonListener(PushNotificationsView$$ViewBinder viewBinder,
      PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onNewFriendsClick();
  }
}
