/*
 * Debounced listener that sends a click on the third option container to
 * NotificationsLikesView.thirdOptionContainerClicked, ignoring which view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LikesThirdOptionClickListener extends DebouncingOnClickListener
{
  private NotificationsLikesView view;

  LikesThirdOptionClickListener(NotificationsLikesView$$ViewBinder viewBinder, NotificationsLikesView view)
  {
    this.view = view;
  }

  public final void doClick(View clicked)
  {
    this.view.thirdOptionContainerClicked();
  }
}
