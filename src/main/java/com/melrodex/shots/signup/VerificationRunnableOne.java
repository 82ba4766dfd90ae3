/*
 * Runnable that calls the static PhoneVerificationActivity_.refreshStatus with the activity
 * captured at construction, on every run.
 */
package com.melrodex.shots.signup;

final class VerificationRunnableOne
    implements Runnable
{

    private PhoneVerificationActivity_ activity;

    VerificationRunnableOne(PhoneVerificationActivity_ phoneverificationactivity_)
    {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void run()
    {
        PhoneVerificationActivity_.refreshStatus(activity);
    }
}
