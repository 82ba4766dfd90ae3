/*
 * Callback with a single execute method that takes no arguments.
 */
package com.melrodex.shots.ui.components;

public abstract interface VoidCallback
{
  public abstract void execute();
}
