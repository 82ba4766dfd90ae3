/*
 * Callback run, with no arguments, when a CallbackClickableSpan is clicked.
 */
package com.melrodex.shots.ui.components;

public abstract interface SpanClickCallback
{
  public abstract void onClicked();
}
