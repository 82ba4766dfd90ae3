/*
 * Debounced listener that sends a click on the first option container to
 * NotificationsChatTypingView.firstOptionContainerClicked, ignoring which view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatTypingFirstOptionClickListener extends DebouncingOnClickListener
{
  private NotificationsChatTypingView view;

  ChatTypingFirstOptionClickListener(NotificationsChatTypingView$$ViewBinder viewBinder, NotificationsChatTypingView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.firstOptionContainerClicked();
  }
}
