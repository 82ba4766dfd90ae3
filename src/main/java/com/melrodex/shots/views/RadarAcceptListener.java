/*
 * Debounced click handler built by the view binder that calls RadarView.acceptRequest for each
 * accepted click. Only the view is stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RadarAcceptListener extends DebouncingOnClickListener {
  private RadarView view;

  RadarAcceptListener(RadarView$$ViewBinder viewBinder, RadarView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.acceptRequest();
  }
}
