/*
 * Broadcast receiver that asks the view's locationService to refresh on any intent it receives.
 * The intent's contents are ignored.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RadarRefreshReceiver extends BroadcastReceiver {

  private RadarView view;

  RadarRefreshReceiver(RadarView view) {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    view.locationService.refresh();
  }
}
