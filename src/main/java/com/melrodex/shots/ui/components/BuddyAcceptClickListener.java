/*
 * Handles a tap on the accept control of a buddy action button. It calls accept on the follow
 * request with the flow event. If the button is still visible, it reloads the buddy by id from the
 * button's store, marks it as a friend with no pending request, saves it and rebinds the button.
 */
package com.melrodex.shots.ui.components;

import android.app.FragmentManager;
import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;

final class BuddyAcceptClickListener
  implements View.OnClickListener
{
  private BuddyActionButton2 button;
  private FollowRequest buddy;
  private long buddyId;
  private FlowEvent flow;
  private FragmentManager fragmentManager;
  private String tag;

  BuddyAcceptClickListener(BuddyActionButton2 paramBuddyActionButton2, FollowRequest paramFollowRequest, FlowEvent paramFlowEvent, long paramLong, FragmentManager paramFragmentManager, String paramString)
  {
    this.button = paramBuddyActionButton2;
    this.buddy = paramFollowRequest;
    this.flow = paramFlowEvent;
    this.buddyId = paramLong;
    this.fragmentManager = paramFragmentManager;
    this.tag = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The request is accepted even when the button is no longer visible; only the local update and
    // the rebind are skipped.
    this.buddy.accept(this.flow);
    if (this.button.visible)
    {
      BuddyWrapper localBuddyWrapper = this.button.buddyStore.getBuddy(this.buddyId);
      // The flags are set and persisted before bind, so it receives the wrapper already
      // updated.
      localBuddyWrapper.getBuddy().setIsFriend(true);
      localBuddyWrapper.getBuddy().setIsRequested(false);
      this.button.buddyStore.saveBuddy(localBuddyWrapper.getBuddy());
      this.button.bind(localBuddyWrapper, this.fragmentManager, this.tag, this.flow);
    }
  }
}
