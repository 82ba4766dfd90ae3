/*
 * Broadcast receiver bound to one CreateAccountActivity_. It calls onSignupComplete with the
 * receiving context only and never reads the intent or its extras, so any broadcast it is
 * registered for triggers it.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CreateAccountNetworkReceiver extends BroadcastReceiver
{

    private CreateAccountActivity_ activity;

    CreateAccountNetworkReceiver(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.onSignupComplete(context);
    }
}
