/*
 * Debounced click handler that forwards each accepted click to RadarView.onCurrentUserAvatarClick.
 * It keeps the view, not the binder it is given.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RadarAvatarClickListener extends DebouncingOnClickListener {
  private RadarView view;

  RadarAvatarClickListener(RadarView$$ViewBinder viewBinder, RadarView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onCurrentUserAvatarClick();
  }
}
