/*
 * Broadcast receiver that, on any broadcast it gets, builds a SignupService_ request with the held
 * CreateAccountActivity_ as context and starts createNewUser. It ignores the incoming intent and
 * its extras entirely.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.api.SignupService_;

final class CreateAccountSignupReceiver extends BroadcastReceiver
{

    private CreateAccountActivity_ activity;

    CreateAccountSignupReceiver(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        SignupService_.newBuilder(activity).createNewUser().start();
    }
}
