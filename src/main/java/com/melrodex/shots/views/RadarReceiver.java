/*
 * Broadcast receiver that calls the view's refreshRequests for every intent it receives. The
 * action and extras are not read.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RadarReceiver extends BroadcastReceiver {

  private RadarView view;

  RadarReceiver(RadarView view) {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    view.refreshRequests();
  }
}
