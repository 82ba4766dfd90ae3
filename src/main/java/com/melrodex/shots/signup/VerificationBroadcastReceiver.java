/*
 * Broadcast receiver bound to one PhoneVerificationActivity_ that passes each broadcast to
 * onSignupResult. Because that method is final in PhoneVerificationActivity, the handler that runs
 * is the one defined there.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VerificationBroadcastReceiver extends BroadcastReceiver
{

    private PhoneVerificationActivity_ activity;

    VerificationBroadcastReceiver(PhoneVerificationActivity_ phoneverificationactivity_)
    {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.onSignupResult(context, intent);
    }
}
