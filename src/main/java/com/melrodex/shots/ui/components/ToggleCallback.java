/*
 * Single-method interface through which a toggle reports its new boolean state.
 */
package com.melrodex.shots.ui.components;

public abstract interface ToggleCallback
{
  public abstract void onToggled(boolean paramBoolean);
}
