/*
 * Applies each animated pull distance to the refresh layout. The value is scaled by the
 * interpolator and used both as the child's vertical offset and as the header height; pull
 * progress is reported only when a child exists.
 */
package com.melrodex.shots.ui.components;

import android.animation.ValueAnimator;

final class RefreshHeightAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private CircleRefreshLayout layout;

  RefreshHeightAnimatorListener(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    float f1 = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    // Example: value 50 with trigger distance 100 and interpolation 0.5 gives 25.
    float f2 = f1 * this.layout.interpolator.getInterpolation(f1 / this.layout.triggerDistance);
    if (this.layout.child != null)
    {
      this.layout.child.setTranslationY(f2);
      this.layout.notifyPullProgress(f2);
    }
    this.layout.header.getLayoutParams().height = ((int)f2);
    this.layout.header.requestLayout();
  }
}
