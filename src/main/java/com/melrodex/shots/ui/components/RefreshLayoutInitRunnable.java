package com.melrodex.shots.ui.components;

final class RefreshLayoutInitRunnable
  implements Runnable
{
  private CircleRefreshLayout layout;

  RefreshLayoutInitRunnable(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void run()
  {
    // The first child becomes the content view; with no children it is null, which the update
    // listeners check.
    this.layout.contentView = this.layout.getChildAt(0);
    CircleRefreshLayout.access$3500(this.layout);
  }
}
