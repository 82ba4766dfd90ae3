/*
 * Handles a tap on the unfollow control by opening an options dialog with a single entry, which
 * maps the unfollow label to the remove-user action. The dialog carries this listener's tag and
 * flow, and its model is the buddy fetched by id from the button's store. It is shown under the
 * fragment tag ListDialog.
 */
package com.melrodex.shots.ui.components;

import android.app.FragmentManager;
import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.news.ContactAction;
import com.shots.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

final class BuddyUnfollowClickListener
  implements View.OnClickListener
{
  private BuddyActionButton2 button;
  private long buddyId;
  private FlowEvent flow;
  private FragmentManager fragmentManager;
  private String tag;

  BuddyUnfollowClickListener(BuddyActionButton2 paramBuddyActionButton2, String paramString, FlowEvent paramFlowEvent, long paramLong, FragmentManager paramFragmentManager)
  {
    this.button = paramBuddyActionButton2;
    this.tag = paramString;
    this.flow = paramFlowEvent;
    this.buddyId = paramLong;
    this.fragmentManager = paramFragmentManager;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A LinkedHashMap keeps the options in insertion order.
    Map localMap = new LinkedHashMap();
    localMap.put(Integer.valueOf(R.string.unfollow), ContactAction.REMOVE_USER);
    OptionsDialogFragment localOptionsDialogFragment = OptionsDialogFragment.newInstance(localMap, this.tag, this.flow);
    localOptionsDialogFragment.setModel(this.button.buddyStore.getBuddy(this.buddyId));
    localOptionsDialogFragment.show(this.fragmentManager, "ListDialog");
  }
}
