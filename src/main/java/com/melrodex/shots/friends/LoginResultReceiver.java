/*
 * Hands each intent it receives to handleLoginResult on the held activity; it does no filtering
 * itself, so the actions it sees depend on how it is registered.
 */
package com.melrodex.shots.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginResultReceiver extends BroadcastReceiver {

    private TwitterLoginActivity_ activity;

    LoginResultReceiver(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        this.activity.handleLoginResult(intent);
    }
}
