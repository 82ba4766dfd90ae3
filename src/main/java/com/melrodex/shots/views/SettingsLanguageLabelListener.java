/*
 * Debounced click handler from the view binder that calls SettingsView.onLanguage whenever a click
 * is let through. It stores only the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsLanguageLabelListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsLanguageLabelListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onLanguage();
  }
}
