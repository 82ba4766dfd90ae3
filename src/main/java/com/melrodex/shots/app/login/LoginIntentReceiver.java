/*
 * Broadcast receiver that passes each received intent unchanged to handleLoginResult on the login
 * activity it was built with.
 */
package com.melrodex.shots.app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginIntentReceiver extends BroadcastReceiver {

  private UserLoginActivity_ activity;

  LoginIntentReceiver(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    activity.handleLoginResult(intent);
  }

}
