/*
 * Runnable that calls the settings view's openPrivacyPolicy each time it runs.
 */
package com.melrodex.shots.views;

final class SettingsRefreshRunnable implements Runnable {
  private SettingsView view;

  SettingsRefreshRunnable(SettingsView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.openPrivacyPolicy();
  }

}
