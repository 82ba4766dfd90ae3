/*
 * Debounced click handler from the view binder that calls RadarView.declineRequest for each click
 * it lets through. Only the view is stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RadarDeclineListener extends DebouncingOnClickListener {
  private RadarView view;

  RadarDeclineListener(RadarView$$ViewBinder viewBinder, RadarView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.declineRequest();
  }
}
