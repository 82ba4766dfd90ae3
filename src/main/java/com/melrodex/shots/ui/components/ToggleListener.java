/*
 * Single-method interface that receives a toggle's new on or off state.
 */
package com.melrodex.shots.ui.components;

public abstract interface ToggleListener
{
  public abstract void onToggled(boolean paramBoolean);
}
