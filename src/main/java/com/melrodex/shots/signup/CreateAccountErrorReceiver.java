/*
 * Broadcast receiver bound to one CreateAccountActivity_. It passes each broadcast's context and
 * intent to onSignupError and reads nothing from the intent itself.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CreateAccountErrorReceiver extends BroadcastReceiver
{

    private CreateAccountActivity_ activity;

    CreateAccountErrorReceiver(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.onSignupError(context, intent);
    }
}
