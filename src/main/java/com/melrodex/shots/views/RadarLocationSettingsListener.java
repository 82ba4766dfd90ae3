/*
 * Task that opens the system location-source settings screen. It starts an
 * ACTION_LOCATION_SOURCE_SETTINGS intent from the view's context.
 */
package com.melrodex.shots.views;

import android.content.Intent;
import android.provider.Settings;

import com.melrodex.shots.ui.components.Task;

final class RadarLocationSettingsListener implements Task {
  private RadarView view;

  RadarLocationSettingsListener(RadarView view) {
    this.view = view;
  }

  @Override
  public final void execute() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    view.context.startActivity(intent);
  }
}
