/*
 * Debounced listener that, like PushLikesClickListener, calls PushNotificationsView.onLikesClick
 * on a click, ignoring the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushLikesOptionClickListener extends DebouncingOnClickListener
{
  private PushNotificationsView view;

  PushLikesOptionClickListener(PushNotificationsView$$ViewBinder viewBinder, PushNotificationsView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.onLikesClick();
  }
}
