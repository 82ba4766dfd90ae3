/*
 * Debounced click handler created by the view binder that calls SettingsView.editProfileClicked
 * for each accepted click. Only the view reference is kept.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsEditProfileListener extends DebouncingOnClickListener {

  private SettingsView view;

  SettingsEditProfileListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.editProfileClicked();
  }
}
