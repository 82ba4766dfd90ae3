/*
 * Debounced click handler from the view binder that sends each accepted click to
 * PushNotificationsView.onLikesClick. It stores only the view, not the binder.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationsLikesClickListener extends DebouncingOnClickListener {
  private PushNotificationsView view;

  PushNotificationsLikesClickListener(PushNotificationsView$$ViewBinder viewBinder,
      PushNotificationsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onLikesClick();
  }
}
