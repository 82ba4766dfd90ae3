/*
 * Runnable that makes the view's requestLayout visible. Because it changes a View, it has to run
 * on the UI thread.
 */
package com.melrodex.shots.views;

import android.view.View;

final class RadarLayoutShowRunnable implements Runnable {
  private RadarView view;

  RadarLayoutShowRunnable(RadarView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.requestLayout.setVisibility(View.VISIBLE);
  }
}
