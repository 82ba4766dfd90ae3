/*
 * Animation property that exposes SimpleSwitch.thumbOffset as a Float so an animator can move the
 * thumb. set truncates the value to an int and invalidates the switch so it redraws at the new
 * offset.
 */
package com.melrodex.shots.ui.components;

import android.util.Property;

final class SwitchProgressProperty extends Property
{
  SwitchProgressProperty(Class paramClass, String paramString)
  {
    super(paramClass, paramString);
  }

  @Override
  public final Object get(Object paramObject)
  {
    return Float.valueOf(((SimpleSwitch)paramObject).thumbOffset);
  }

  @Override
  public final void set(Object paramObject1, Object paramObject2)
  {
    ((SimpleSwitch)paramObject1).thumbOffset = ((Float)paramObject2).intValue();
    ((SimpleSwitch)paramObject1).invalidate();
  }
}
