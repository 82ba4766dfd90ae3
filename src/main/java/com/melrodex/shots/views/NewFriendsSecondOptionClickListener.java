/*
 * Debounced listener that sends a click on the second option container to
 * NotificationsNewFriendsView.secondOptionContainerClicked, and it ignores which view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewFriendsSecondOptionClickListener extends DebouncingOnClickListener
{
  private NotificationsNewFriendsView view;

  NewFriendsSecondOptionClickListener(NotificationsNewFriendsView$$ViewBinder viewBinder, NotificationsNewFriendsView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.secondOptionContainerClicked();
  }
}
