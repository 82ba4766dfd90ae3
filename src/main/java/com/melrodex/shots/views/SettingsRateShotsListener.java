/*
 * Debounced click handler that forwards each accepted click to SettingsView.onRateShots. It stores
 * the view and not the binder argument.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsRateShotsListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsRateShotsListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onRateShots();
  }
}
