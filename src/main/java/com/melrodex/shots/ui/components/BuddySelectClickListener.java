/*
 * Turns a tap on a row of the buddy picker into the buddy at the same index and forwards it to the
 * selection listener, together with the dialog and the screen.
 */
package com.melrodex.shots.ui.components;

import android.content.DialogInterface;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.List;

final class BuddySelectClickListener
  implements DialogInterface.OnClickListener
{
  private List buddies;
  private BuddySelectListener listener;
  private Screen screen;

  BuddySelectClickListener(BuddySelectDialog paramBuddySelectDialog, List paramList, BuddySelectListener paramBuddySelectListener, Screen paramScreen)
  {
    this.buddies = paramList;
    this.listener = paramBuddySelectListener;
    this.screen = paramScreen;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The row index must match the list order, which the dialog keeps by filling names and buddies
    // in one loop; with a null listener the tap does nothing.
    BuddyWrapper localBuddyWrapper = (BuddyWrapper)this.buddies.get(paramInt);
    if (this.listener != null)
      this.listener.onBuddySelected(paramDialogInterface, localBuddyWrapper, this.screen);
  }
}
