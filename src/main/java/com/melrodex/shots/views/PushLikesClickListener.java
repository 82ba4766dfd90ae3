/*
 * Debounced listener that calls PushNotificationsView.onLikesClick on a click, ignoring which view
 * was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushLikesClickListener extends DebouncingOnClickListener
{
  private PushNotificationsView view;

  PushLikesClickListener(PushNotificationsView$$ViewBinder viewBinder, PushNotificationsView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.onLikesClick();
  }
}
