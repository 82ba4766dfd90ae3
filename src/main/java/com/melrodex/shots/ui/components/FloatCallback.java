/*
 * Callback interface that receives a float value when it changes.
 */
package com.melrodex.shots.ui.components;

public abstract interface FloatCallback
{
  public abstract void onValueChanged(float paramFloat);
}
