/*
 * Passes each broadcast it receives to the verify-code activity's onCodeSent, with the same
 * context and intent.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CodeSentReceiver extends BroadcastReceiver {
    private VerifyCodeActivity_ activity;

    CodeSentReceiver(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.onCodeSent(context, intent);
    }
}
