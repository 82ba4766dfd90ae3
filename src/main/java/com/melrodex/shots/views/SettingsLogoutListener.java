/*
 * Debounced click handler created by the view binder that calls SettingsView.onLogout for each
 * accepted click. It keeps only the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsLogoutListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsLogoutListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onLogout();
  }
}
