/*
 * Base for list screens that show timeline items in a RecyclerView. getChatAlert installs a
 * vertical layout manager and getShotTaken creates the adapter. Loaded lists are posted through
 * mainHandler to a ListUpdateRunnable, which fills the adapter. saveState stores the layout
 * manager's scroll state under RECYCLER_VIEW_STATE so that restoreRecyclerState can apply it
 * later. Buddy-option actions are handled here, and every other action goes to the superclass.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.melrodex.shots.common.utils.AdEventHandler;
import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.common.utils.MostVisibleLinearLayoutManager;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.presenters.TimelineListener2;
import com.melrodex.shots.timeline.TimelineAdapter;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.List;

public abstract class AbstractUserListView extends SimpleListView
  implements TimelineListener2
{
  private MostVisibleLinearLayoutManager layoutManager;
  protected TimelineAdapter timelineAdapter;

  public AbstractUserListView(Context context)
  {
    super(context);
  }

  @Override
  protected Bundle saveState() {
    Bundle bundle = new Bundle();

    // Before getChatAlert has run there is no layout manager, so the bundle comes back empty.
    if (this.layoutManager != null) {
      Parcelable parcelable = this.layoutManager.onSaveInstanceState();
      bundle.putParcelable("RECYCLER_VIEW_STATE", parcelable);
    }

    return bundle;
  }

  @Override
  protected final void getChatAlert() {

    layoutManager = new MostVisibleLinearLayoutManager(context);
    // Orientation 1 is LinearLayoutManager's vertical value.
    layoutManager.setOrientation(1);
    recyclerView.setLayoutManager(layoutManager);

    // refreshLayout.startRefresh() is skipped in likes mode.
    if (!getLikesMode()) {
      refreshLayout.startRefresh();
    }
  }

  @Override
  protected final void getShotTaken() {
    // showFooter, hideFooter and ListUpdateRunnable all go through this adapter, so they need this
    // method to have run first.
    timelineAdapter = new TimelineAdapter(context);
    recyclerView.setAdapter(timelineAdapter);
  }

  /**
   * The bundle must hold a "RECYCLER_VIEW_STATE" entry from saveState.
   */
  protected void restoreRecyclerState(Bundle bundle) {
    Parcelable parcelable = bundle.getParcelable("RECYCLER_VIEW_STATE");
    layoutManager.onRestoreInstanceState(parcelable);
  }

  /**
   * ListUpdateRunnable calls this hook when a load ends with no items; it does nothing unless a
   * subclass overrides it.
   */
  protected void onEmptyList() {
  }

  @Override
  public final void showFooter()
  {
    timelineAdapter.addFooter();
  }

  @Override
  public final void hideFooter()
  {
    timelineAdapter.removeFooter();
  }

  @Override
  public void onEvent(ActionSelectedEvent event) {

    if ((event.getAction() instanceof BuddyOptionHandler.BuddyOption))
    {
      BuddyOptionHandler.BuddyOption buddyOption = (BuddyOptionHandler.BuddyOption)event.getAction();
      AdEventHandler.handleBuddyOption(event.getItem(), buddyOption);
      // The list is reloaded after the option is applied, and returning keeps the superclass
      // handler from seeing the event.
      refresh();
      return;
    }
    super.onEvent(event);
  }

  @Override
  public void onTimelineLoaded(List<TimelineItem> list)
  {
    // The list is posted through mainHandler, so the adapter is updated on that handler's thread
    // instead of the loader's.
    mainHandler.post(new ListUpdateRunnable(this, list));
  }
}
