/*
 * Single-method callback that ConfirmDialogFragment runs when its OK button is tapped.
 */
package com.melrodex.shots.ui.components;

public abstract interface Task
{
  public abstract void execute();
}
