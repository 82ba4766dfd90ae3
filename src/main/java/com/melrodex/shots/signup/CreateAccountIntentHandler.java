/*
 * Broadcast receiver bound to one CreateAccountActivity_. It passes only the received intent to
 * onEmailCheckResult and drops the context, so the handler works from the intent's data alone.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CreateAccountIntentHandler extends BroadcastReceiver
{

    private CreateAccountActivity_ activity;

    CreateAccountIntentHandler(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.onEmailCheckResult(intent);
    }
}
