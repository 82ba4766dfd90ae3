/*
 * A marker interface with no methods, implemented by CircularSeekBarListener.
 */
package com.melrodex.shots.ui.components;

public abstract interface CircularSeekBarCallback
{
}
