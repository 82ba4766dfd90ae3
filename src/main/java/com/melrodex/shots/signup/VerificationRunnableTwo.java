/*
 * Runnable that calls the static PhoneVerificationActivity_.retryVerify with the activity captured
 * at construction, on every run.
 */
package com.melrodex.shots.signup;

final class VerificationRunnableTwo
    implements Runnable
{

    private PhoneVerificationActivity_ activity;

    VerificationRunnableTwo(PhoneVerificationActivity_ phoneverificationactivity_)
    {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void run()
    {
        PhoneVerificationActivity_.retryVerify(activity);
    }
}
