/*
 * Abstract callback that is told which buddy was picked in the select dialog; it is Serializable
 * so it can travel in the dialog's arguments bundle.
 */
package com.melrodex.shots.ui.components;

import android.content.DialogInterface;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.BuddyWrapper;

import java.io.Serializable;

public abstract class BuddySelectListener
  implements Serializable
{
  public abstract void onBuddySelected(DialogInterface paramDialogInterface, BuddyWrapper paramBuddyWrapper, Screen paramScreen);
}
