/*
 * Scroll listener for a RecyclerView with a linear layout manager that asks the subclass for more
 * data as the end of the list nears. Each scroll records the visible range and calls onLoadMore at
 * most once until resetLoading clears the loading flag. An idle scroll state calls
 * onScrollStopped.
 */
package com.melrodex.shots.ui.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
  private int firstVisibleItem;
  private LinearLayoutManager layoutManager;
  private int lastFirstVisibleItem;
  private boolean loading = false;
  private int page = 1;
  private int visibleItemCount;
  private int totalItemCount;
  private int visibleThreshold = 5;
  private boolean enabled = false;
  /**
   * Starting at the int extremes keeps the first scroll from firing onAnchorChanged.
   */
  private int highestVisibleItem = 2147483647;

  private int lowestVisibleItem = -2147483648;

  static
  {
    EndlessScrollListener.class.getSimpleName();
  }

  public EndlessScrollListener(LinearLayoutManager paramLinearLayoutManager)
  {
    this.layoutManager = paramLinearLayoutManager;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
  {
    if (paramInt == 0)
      onScrollStopped();
    super.onScrollStateChanged(paramRecyclerView, paramInt);
  }

  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    this.visibleItemCount = paramRecyclerView.getChildCount();
    this.totalItemCount = this.layoutManager.getItemCount();
    this.firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
    int i = this.layoutManager.findFirstVisibleItemPosition();
    int j = this.layoutManager.findLastVisibleItemPosition();
    // Reports the previous first position when the first visible position grew, and the previous
    // last position when the last visible position shrank.
    if (i > this.highestVisibleItem)
      onAnchorChanged(this.highestVisibleItem);
    if (j < this.lowestVisibleItem)
      onAnchorChanged(this.lowestVisibleItem);
    this.highestVisibleItem = i;
    this.lowestVisibleItem = j;
    this.lastFirstVisibleItem = i;
    // Request the next page once the end of the list comes within the threshold
    if ((!this.loading) && (this.totalItemCount - this.visibleItemCount <= this.firstVisibleItem + this.visibleThreshold))
    {
      // Example: with 40 items, 8 children and first visible 27, 40 - 8 = 32 <= 27 + 5, so a load
      // starts.
      this.page = (1 + this.page);
      onLoadMore();
      this.loading = true;
    }
  }

  public void onAnchorChanged(int paramInt)
  {
  }

  public abstract void onLoadMore();

  public abstract void onScrollStopped();

  public final void resetLoading(boolean paramBoolean)
  {
    // Without this call no further load is ever triggered.
    this.loading = false;
  }
}
