/*
 * Assigns the layout's first child as its content view, and only then sets up the header.
 */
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
    this.layout.child = this.layout.getChildAt(0);
    this.layout.setupHeader();
  }
}
