/*
 * Debounced click handler from the view binder that calls SettingsView.onReportIssue for each
 * click it lets through. It stores only the view.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsReportIssueListener extends DebouncingOnClickListener {
  private SettingsView view;

  SettingsReportIssueListener(SettingsView$$ViewBinder viewBinder, SettingsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    this.view.onReportIssue();
  }
}
