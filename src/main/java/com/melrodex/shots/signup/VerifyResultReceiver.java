/*
 * Passes each broadcast it receives to the verify-code activity's onVerifyResult, with the same
 * context and intent.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VerifyResultReceiver extends BroadcastReceiver {
    private VerifyCodeActivity_ activity;

    VerifyResultReceiver(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.onVerifyResult(context, intent);
    }
}
