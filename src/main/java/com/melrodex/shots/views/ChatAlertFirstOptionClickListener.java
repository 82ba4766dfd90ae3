/*
 * Debounced listener that sends a click on the first option container to
 * NotificationsChatAlertView.firstOptionContainerClicked, ignoring which view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatAlertFirstOptionClickListener extends DebouncingOnClickListener
{
  private NotificationsChatAlertView view;

  ChatAlertFirstOptionClickListener(NotificationsChatAlertView$$ViewBinder viewBinder, NotificationsChatAlertView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.firstOptionContainerClicked();
  }
}
