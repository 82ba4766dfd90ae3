/*
 * Debounced listener that sends a click on the second option container to
 * NotificationsChatTypingView.secondOptionContainerClicked, and it ignores which view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatTypingSecondOptionClickListener extends DebouncingOnClickListener
{
  private NotificationsChatTypingView view;

  ChatTypingSecondOptionClickListener(NotificationsChatTypingView$$ViewBinder viewBinder, NotificationsChatTypingView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.secondOptionContainerClicked();
  }
}
