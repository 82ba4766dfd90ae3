/*
 * Debounced click handler that sends each accepted click to SettingsView.onLanguage. The binder
 * passed to its constructor is not kept.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsLanguageListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsLanguageListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onLanguage();
  }
}
