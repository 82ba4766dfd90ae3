/*
 * Removes the adapter's last card when it is a NO_POSTS card; it runs as a task posted to the main
 * looper.
 */
package com.melrodex.shots.timeline;

final class AdapterScreenRunnable
  implements Runnable
{
  private TimeLineAdapter adapter;
  
  AdapterScreenRunnable(TimeLineAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void run()
  {
    this.adapter.removeTrailingCard(TimeLineCard.TimeLineCardType.NO_POSTS);
  }
}
