/*
 * Starts the layout's reset animator unless it has already started, so repeated calls do not
 * restart a running animation.
 */
package com.melrodex.shots.ui.components;

final class RefreshStartAction
  implements RefreshCallback
{
  private CircleRefreshLayout layout;

  RefreshStartAction(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void execute()
  {
    if (!this.layout.resetAnimator.isStarted())
      this.layout.resetAnimator.start();
  }
}
