/*
 * Broadcast receiver that shows a long toast with the radar-timeout message for any intent, using
 * the receiving context. The RadarView it is given is not stored.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.shots.android.R;

final class RadarTimeoutReceiver extends BroadcastReceiver {

  RadarTimeoutReceiver(RadarView view) {
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Toast.makeText(context, R.string.radar_timeout_message, Toast.LENGTH_LONG).show();
  }
}
