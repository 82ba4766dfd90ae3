/*
 * Applies a loaded list to an AbstractUserListView's adapter on the thread the runnable is posted
 * to, then updates the empty view and the loading state.
 */
package com.melrodex.shots.views;

import java.util.List;

final class ListUpdateRunnable
  implements Runnable
{
  private List items;
  private AbstractUserListView owner;

  ListUpdateRunnable(AbstractUserListView owner, List items)
  {
    this.owner = owner;
    this.items = items;
  }

  public final void run()
  {
    // If getShotTaken has not created the adapter yet, the result is dropped.
    if (this.owner.timelineAdapter != null)
    {
      if ((this.items != null) && (!this.items.isEmpty()))
      {
        this.owner.timelineAdapter.setItems(this.items);
        this.owner.timelineAdapter.notifyDataSetChanged();
        // Saved scroll state is applied once, after there are items to scroll over, and then
        // cleared so that later loads keep the current position.
        if (this.owner.arguments != null)
        {
          this.owner.restoreRecyclerState(this.owner.arguments);
          this.owner.arguments = null;
        }
        this.owner.emptyContainer.setVisibility(8);
        this.owner.finishLoading();
      }
      else if (this.owner.loading)
      {
        // An empty or null list only ends a load that is in progress; otherwise the shown list is
        // left as it is.
        this.owner.finishLoading();
        this.owner.onEmptyList();
      }
    }
  }
}
