/*
 * Attaches one shared press-dimming touch listener to each non-null view given; null entries are
 * skipped.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

public final class TouchFeedbackHelper
{
  /**
   * The listener has no state, so one instance serves every view.
   */
  private static View.OnTouchListener touchListener = new TouchAlphaListener();

  public static void applyTouchFeedback(View... paramArrayOfView)
  {
    int i = paramArrayOfView.length;
    for (int j = 0; j < i; j++)
    {
      View localView = paramArrayOfView[j];
      if (localView != null)
        localView.setOnTouchListener(touchListener);
    }
  }
}
