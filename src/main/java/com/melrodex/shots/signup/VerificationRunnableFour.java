/*
 * Runnable that calls the static PhoneVerificationActivity_.showVerifyError with the activity
 * captured at construction, on every run.
 */
package com.melrodex.shots.signup;

final class VerificationRunnableFour
    implements Runnable
{

    private PhoneVerificationActivity_ activity;

    VerificationRunnableFour(PhoneVerificationActivity_ phoneverificationactivity_)
    {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void run()
    {
        PhoneVerificationActivity_.showVerifyError(activity);
    }
}
