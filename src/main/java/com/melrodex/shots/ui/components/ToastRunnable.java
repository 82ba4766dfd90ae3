/*
 * Deferred call that ToastBuilder.showAtPosition posts to the main looper. run passes the stored
 * duration, gravity and y offset unchanged to showImmediately on that thread.
 */
package com.melrodex.shots.ui.components;

final class ToastRunnable
  implements Runnable
{
  private ToastBuilder builder;
  private int duration;
  private int gravity;
  private int yOffset;

  ToastRunnable(ToastBuilder paramToastBuilder, int paramInt1, int paramInt2, int paramInt3)
  {
    this.builder = paramToastBuilder;
    this.duration = paramInt1;
    this.gravity = paramInt2;
    this.yOffset = paramInt3;
  }

  @Override
  public final void run()
  {
    this.builder.showImmediately(this.duration, this.gravity, this.yOffset);
  }
}
