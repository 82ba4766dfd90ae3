/*
 * Broadcast receiver that calls refreshViews on the view's radarLayout for every intent it
 * receives. The intent's action and extras are not read.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RadarLayoutReceiver extends BroadcastReceiver {

  private RadarView view;

  RadarLayoutReceiver(RadarView radarView) {
    this.view = radarView;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    view.radarLayout.refreshViews();
  }
}
