/*
 * Closes the signup screen that owns it whenever it receives a broadcast, whatever the intent
 * holds.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver {
    private SignupBaseActivity activity;

    FinishActivityReceiver(SignupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
