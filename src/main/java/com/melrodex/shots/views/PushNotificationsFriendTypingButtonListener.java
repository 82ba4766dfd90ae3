/*
 * Debounced click handler from the view binder that forwards each accepted click to
 * PushNotificationsView.onFriendIsTypingClick. Only the target view is stored, not the binder.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationsFriendTypingButtonListener extends DebouncingOnClickListener {
  private PushNotificationsView view;

  PushNotificationsFriendTypingButtonListener(PushNotificationsView$$ViewBinder viewBinder,
      PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onFriendIsTypingClick();
  }
}
