/*
 * Handles a tap that unfollows a buddy. It loads the buddy by id from the button's store at click
 * time, calls unfollow with the flow event, and rebinds the button with that wrapper only while
 * the button is visible.
 */
package com.melrodex.shots.ui.components;

import android.app.FragmentManager;
import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;

final class BuddyBlockClickListener
  implements View.OnClickListener
{
  private BuddyActionButton2 button;
  private long buddyId;
  private FlowEvent flow;
  private FragmentManager fragmentManager;
  private String tag;

  BuddyBlockClickListener(BuddyActionButton2 paramBuddyActionButton2, long paramLong, FlowEvent paramFlowEvent, FragmentManager paramFragmentManager, String paramString)
  {
    this.button = paramBuddyActionButton2;
    this.buddyId = paramLong;
    this.flow = paramFlowEvent;
    this.fragmentManager = paramFragmentManager;
    this.tag = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only the id is held, so each click acts on the store's current copy of the buddy.
    BuddyWrapper localBuddyWrapper = this.button.buddyStore.getBuddy(this.buddyId);
    localBuddyWrapper.unfollow(this.flow);
    if (this.button.visible)
      this.button.bind(localBuddyWrapper, this.fragmentManager, this.tag, this.flow);
  }
}
