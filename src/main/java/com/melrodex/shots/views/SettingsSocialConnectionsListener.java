/*
 * Debounced click handler that forwards each accepted click to SettingsView.onSocialConnections.
 * It keeps the view reference and not the binder it is given.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsSocialConnectionsListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsSocialConnectionsListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onSocialConnections();
  }
}
