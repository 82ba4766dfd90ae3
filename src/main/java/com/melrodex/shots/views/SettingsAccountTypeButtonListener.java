/*
 * Debounced click handler created by the view binder that forwards each accepted click to
 * SettingsView.onAccountType. It keeps only the view reference.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsAccountTypeButtonListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsAccountTypeButtonListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onAccountType();
  }
}
