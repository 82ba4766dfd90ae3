/*
 * Maps each animated value through the layout's interpolator onto the child's vertical offset and
 * the header height, without reporting pull progress.
 */
package com.melrodex.shots.ui.components;

import android.animation.ValueAnimator;

final class RefreshInterpolatedListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private CircleRefreshLayout layout;

  RefreshInterpolatedListener(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    float f1 = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    float f2 = f1 * this.layout.interpolator.getInterpolation(f1 / this.layout.triggerDistance);
    if (this.layout.child != null)
      this.layout.child.setTranslationY(f2);
    // The header height is updated even when there is no child to move, and is cut to an int.
    this.layout.header.getLayoutParams().height = ((int)f2);
    this.layout.header.requestLayout();
  }
}
