/*
 * Moves the refresh layout's child vertically by each animated value, as is and with no
 * interpolation, and does nothing when there is no child; the header is not touched.
 */
package com.melrodex.shots.ui.components;

import android.animation.ValueAnimator;

final class RefreshTranslationListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private CircleRefreshLayout layout;

  RefreshTranslationListener(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    float f = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    if (this.layout.child != null)
      this.layout.child.setTranslationY(f);
  }
}
