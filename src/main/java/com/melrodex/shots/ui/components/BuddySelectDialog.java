/*
 * A dialog fragment that lets the user pick one buddy. newInstance stores only the buddies' ids,
 * the screen and the serializable listener in the arguments bundle. onCreateDialog rebuilds
 * everything from those arguments: it reloads each buddy by id from the repository, shows their
 * usernames through OptionsAdapter, and hands row taps to BuddySelectClickListener with the
 * reloaded list.
 */
package com.melrodex.shots.ui.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.ArrayList;

public final class BuddySelectDialog extends DialogFragment
{
  public static BuddySelectDialog newInstance(BuddyWrapper[] paramArrayOfBuddyWrapper, Screen paramScreen, BuddySelectListener paramBuddySelectListener)
  {
    BuddySelectDialog localBuddySelectDialog = new BuddySelectDialog();
    Bundle localBundle = new Bundle();
    localBuddySelectDialog.setArguments(localBundle);
    localBundle.putSerializable("buddy_ids", toIds(paramArrayOfBuddyWrapper));
    localBundle.putSerializable("screen", paramScreen);
    localBundle.putSerializable("listener", paramBuddySelectListener);
    return localBuddySelectDialog;
  }

  /**
   * Copies ids in order, so position i of the result belongs to position i of the input; an empty
   * input gives an empty id array.
   */
  private static long[] toIds(BuddyWrapper[] paramArrayOfBuddyWrapper)
  {
    long[] arrayOfLong = new long[paramArrayOfBuddyWrapper.length];
    for (int i = 0; i < paramArrayOfBuddyWrapper.length; i++)
      arrayOfLong[i] = paramArrayOfBuddyWrapper[i].getId();
    return arrayOfLong;
  }

  @Override
  public final Dialog onCreateDialog(Bundle paramBundle)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
    Bundle localBundle = getArguments();
    ArrayList localArrayList = new ArrayList();
    // Stays empty when no id array is stored, so the adapter then gets no names.
    String[] arrayOfString = new String[0];
    long[] arrayOfLong = (long[])localBundle.getSerializable("buddy_ids");
    if (arrayOfLong != null)
    {
      arrayOfString = new String[arrayOfLong.length];
      for (int i = 0; i < arrayOfLong.length; i++)
      {
        // Names and buddies are added in the same order, so a row index picked in the dialog finds
        // the matching buddy in the list.
        BuddyWrapper localBuddyWrapper = BuddyRepositoryImpl.getInstance(getActivity()).getBuddy(arrayOfLong[i]);
        localArrayList.add(localBuddyWrapper);
        arrayOfString[i] = localBuddyWrapper.getUsername();
      }
    }
    String str = localBundle.getString("current_option");
    Screen localScreen = (Screen)localBundle.getSerializable("screen");
    BuddySelectListener localBuddySelectListener = (BuddySelectListener)localBundle.getSerializable("listener");
    localBuilder.setAdapter(new OptionsAdapter(getActivity(), arrayOfString, str), new BuddySelectClickListener(this, localArrayList, localBuddySelectListener, localScreen));
    localBuilder.setCancelable(true);
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.setCanceledOnTouchOutside(true);
    return localAlertDialog;
  }
}
