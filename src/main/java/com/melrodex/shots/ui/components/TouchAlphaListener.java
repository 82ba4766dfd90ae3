/*
 * Dims a view to 80 percent opacity on press and restores full opacity on release or cancel.
 */
package com.melrodex.shots.ui.components;

import android.view.MotionEvent;
import android.view.View;

final class TouchAlphaListener
  implements View.OnTouchListener
{
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    case 0:
      paramView.setAlpha(0.8F);
      break;
    case 1:
    case 3:
      paramView.setAlpha(1.0F);
      break;
    default:
      break;
    }
    // The event still reaches the view's own handler and is always reported as consumed, so clicks
    // keep working.
    paramView.onTouchEvent(paramMotionEvent);
    return true;
  }
}
