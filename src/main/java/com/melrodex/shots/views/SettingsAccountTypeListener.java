/*
 * Debounced click handler from the view binder that sends each accepted click to
 * SettingsView.onAccountType. It stores only the target view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsAccountTypeListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsAccountTypeListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onAccountType();
  }
}
