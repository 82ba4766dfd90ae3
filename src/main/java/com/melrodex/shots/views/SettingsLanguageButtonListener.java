/*
 * Debounced click handler that forwards each accepted click to SettingsView.onLanguage. It keeps
 * the view, not the binder it is given.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsLanguageButtonListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsLanguageButtonListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onLanguage();
  }
}
