/*
 * Held by WelcomeActivity, which registers it with LocalBroadcastManager for UserSession's login
 * filter in onCreate and unregisters it in onDestroy; the received intent is never read.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// finishes the welcome screen when the broadcast arrives
final class WelcomeFinishReceiver extends BroadcastReceiver {
    private WelcomeActivity activity;

    WelcomeFinishReceiver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
