/*
 * Debounced click handler created by the view binder that calls
 * PushNotificationsView.onNewFriendsClick for each click it lets through. It stores only the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationsNewFriendsClickListener extends DebouncingOnClickListener {
  private PushNotificationsView view;

  PushNotificationsNewFriendsClickListener(PushNotificationsView$$ViewBinder viewBinder,
      PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onNewFriendsClick();
  }
}
