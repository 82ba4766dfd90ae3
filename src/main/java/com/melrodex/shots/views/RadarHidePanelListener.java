/*
 * Debounced click handler created by the view binder that calls RadarView.hideRequestPanel for
 * each accepted click. It stores only the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RadarHidePanelListener extends DebouncingOnClickListener {
  private RadarView view;

  RadarHidePanelListener(RadarView$$ViewBinder viewBinder, RadarView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.hideRequestPanel();
  }
}
