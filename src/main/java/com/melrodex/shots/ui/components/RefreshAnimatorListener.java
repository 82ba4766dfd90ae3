/*
 * Animator listener for the circle refresh layout. When the animation ends or is cancelled, it
 * sets the layout's refresh mode from its current refreshing state; start and repeat are ignored.
 */
package com.melrodex.shots.ui.components;

import android.animation.Animator;

final class RefreshAnimatorListener
  implements Animator.AnimatorListener
{
  private CircleRefreshLayout layout;

  RefreshAnimatorListener(CircleRefreshLayout paramCircleRefreshLayout)
  {
    this.layout = paramCircleRefreshLayout;
  }

  @Override
  public final void onAnimationCancel(Animator paramAnimator)
  {
    this.layout.setRefreshMode(this.layout.isRefreshing());
  }

  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    this.layout.setRefreshMode(this.layout.isRefreshing());
  }

  @Override
  public final void onAnimationRepeat(Animator paramAnimator)
  {
  }

  @Override
  public final void onAnimationStart(Animator paramAnimator)
  {
  }
}
