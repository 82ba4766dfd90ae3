/*
 * Debounced click handler that calls SettingsView.onAccountType for each click Butter Knife lets
 * through. The binder argument is not stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsAccountTypeLabelListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsAccountTypeLabelListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onAccountType();
  }
}
