/*
 * Broadcast receiver that reloads the current user's small profile picture into the view's
 * userIcon with Picasso. It reads the URL from the user store's cached user at the moment the
 * broadcast arrives.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.Picasso;

final class RadarUserIconReceiver extends BroadcastReceiver {

  private RadarView view;

  RadarUserIconReceiver(RadarView radarView) {
    this.view = radarView;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Picasso.with(context).load(view.userStore.getCachedUser().getSmallProfileUrl()).into(view.userIcon);
  }
}
