/*
 * Broadcast receiver that calls onUserLoggedOut on the login activity for any broadcast it gets,
 * without reading the intent, so its registration decides what triggers it.
 */
package com.melrodex.shots.app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginStateReceiver extends BroadcastReceiver {

  private UserLoginActivity_ activity;

  LoginStateReceiver(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    activity.onUserLoggedOut();
  }

}
